/*
 * An OkHttp interceptor that forces a cache-only request when the device has no network, then
 * rewrites the response's Cache-Control header according to the network state.
 */
package com.zenvetra.khy.module.resource.http

import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.network.NetworkUtil

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @desc 设置缓存拦截器
 */
class CacheInterceptor(day: Int = 7) : Interceptor {
    var cacheDays: Int = day

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {//没网,强制从缓存读取
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        var response = chain.proceed(request)
        // The network is checked again after proceed, so the header choice follows the state after
        // the call, which can differ from the state used for the request.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            val maxAgeHour = 60 * 60
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=$maxAgeHour").build()
        } else {
            // With the default of 7 days, this is 60*60*24*7 = 604800 seconds.
            val maxStale = 60 * 60 * 24 * cacheDays
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=$maxStale").build()
        }
        return response
    }
}
