/*
 * Builds Retrofit service proxies on top of app-configured OkHttp clients. createService makes a
 * fresh OkHttpClient on each call, registers it with RetrofitUrlManager so base URLs can switch at
 * runtime, and then adds a Gson converter. The singleton instance holds one cookie jar and one
 * Chucker interceptor, which every client it builds reuses.
 */
package com.zenvetra.khy.module.resource.http

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.SslUtils
import java.io.File
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    // 在RetrofitClient内部定义私有变量
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApplication.context))
    }

    private val chuckerInterceptor: ChuckerInterceptor by lazy {
        // Captured calls are kept for one day; the interceptor is only attached in debug builds.
        val retention = ChuckerCollector(
            BaseApplication.context,
            true,
            RetentionManager.Period.ONE_DAY
        )
        ChuckerInterceptor.Builder(BaseApplication.context)
            .collector(retention)
            .alwaysReadResponseBody(true)
            .build()
    }

    // 创建服务方法
    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        val retrofitBuilder = Retrofit.Builder().baseUrl(baseUrl)
            .client(createOkHttpClient())
        return configureRetrofit(retrofitBuilder).build().create(serviceClass)
    }

    private fun createOkHttpClient(): OkHttpClient {
        // with() adds the URL-manager hook to the builder. It must happen before build(), or
        // runtime URL switching has no effect on this client.
        val builder =
            RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        return configureOkHttp(builder).build()
    }

    // 配置缓存、Cookie、拦截器、超时和 SSL
    private fun configureOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.cache(Cache(File(StoragePaths.retrofitPath), 10 * 1024 * 1024L))
        builder.cookieJar(cookieJar)
        // Application interceptors run in the order they are added. The token check and any
        // refresh finish before HeaderInterceptor sees the request, and logging sees the request
        // after both.
        builder.addInterceptor(TokenRefreshInterceptor())
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(
            HttpLoggingInterceptor().apply {
                level = if (AppInfoUtils.isDebugBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }
        )
        if (AppInfoUtils.isDebugBuild()) {
            builder.addInterceptor(chuckerInterceptor)
        }
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        val factory = SslUtils.getSslSocketFactory()
        // Without a factory from SslUtils, the platform's default SSL setup stays in place; the
        // hostname verifier is set either way.
        if (factory != null) {
            builder.sslSocketFactory(factory, SslUtils.AppTrustManager())
        }
        builder.hostnameVerifier(SslUtils.AppHostnameVerifier())
        return builder
    }

    private fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }

    companion object {
        // 定义单例实例
        val instance: RetrofitClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitClient()
        }
        /**
         * All three limits are 20 seconds, and gaeaApiService reuses them too.
         */
        const val CONNECT_TIMEOUT_SECONDS = 20L
        const val READ_TIMEOUT_SECONDS = 20L
        const val WRITE_TIMEOUT_SECONDS = 20L
    }

}
