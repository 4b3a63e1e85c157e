/*
 * Tags every request with x-requested-with: XMLHttpRequest. addHeader appends, so any value
 * already present is kept alongside.
 */
package com.zenvetra.khy.module.resource.http

import okhttp3.Interceptor
import okhttp3.Response

class XhrHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder().apply {
            addHeader("x-requested-with", "XMLHttpRequest")
        }
        return chain.proceed(builder.build())
    }
}
