/*
 * Builds two lazily created Retrofit services. apiService comes from the shared RetrofitClient
 * against ApiConfig.baseUrl, so it inherits that client's token check, header and URL-manager
 * setup. gaeaApiService assembles its own OkHttp client with cache, cookies, logging, timeouts and
 * SSL, but without those extra interceptors. Each lazy uses SYNCHRONIZED mode, so concurrent first
 * reads still create one instance and log once.
 */
package com.zenvetra.khy.module.resource.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.SslUtils
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val apiServiceLazy: Lazy<DriverApiService> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriverLogger.debugTagged(
            "RetrofitUrlManager",
            "create apiService"
        )
        RetrofitClient.instance.createService(
            DriverApiService::class.java,
            ApiConfig.baseUrl
        )
    }

/**
 * Reading this getter is what triggers creation; nothing is built when the file is loaded.
 */
val apiService: DriverApiService
    get() = apiServiceLazy.value
private val gaeaApiServiceLazy: Lazy<ApiService> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriverLogger.debugTagged(
            "RetrofitUrlManager",
            "create gaeaApiService"
        )
        // A non-null ApiConfig.gatewayUrl wins; otherwise UserInfoStore.isDebugBuild picks the
        // fallback. For example, a null gatewayUrl in a debug build gives the staging host.
        // Retrofit requires the base URL to end in a slash.
        val baseUrl = ApiConfig.gatewayUrl ?: if (UserInfoStore.isDebugBuild()) {
            "https://gateway.staging.example/"
        } else {
            "https://gateway.example/"
        }
        val builder = OkHttpClient.Builder()
        // Uses the same directory and the same limit as RetrofitClient's cache: 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        builder.cache(Cache(File(StoragePaths.retrofitPath), 10 * 1024 * 1024L))
        builder.cookieJar(
            PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApplication.context))
        )
        builder.addInterceptor(
            HttpLoggingInterceptor().apply {
                // Bodies are logged only in debug builds; release builds log nothing.
                level = if (AppInfoUtils.isDebugBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }
        )
        builder.connectTimeout(RetrofitClient.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(RetrofitClient.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.writeTimeout(RetrofitClient.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        val factory = SslUtils.getSslSocketFactory()
        if (factory != null) {
            builder.sslSocketFactory(factory, SslUtils.AppTrustManager())
        }
        builder.hostnameVerifier(SslUtils.AppHostnameVerifier())
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(builder.build())
            .build()
            .create(
                ApiService::class.java
            )
    }

val gaeaApiService: ApiService
    get() = gaeaApiServiceLazy.value
