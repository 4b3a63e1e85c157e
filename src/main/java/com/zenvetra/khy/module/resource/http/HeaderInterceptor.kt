package com.zenvetra.khy.module.resource.http

import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the platform headers from ApiConfig to every call, and the signed-in user's token unless
 * the call brings its own Authorization.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("tenant-id", ApiConfig.tenantId)
            .header("platform-id", ApiConfig.platformId)
            .header("user-type", ApiConfig.userType)
        if (ApiConfig.apiVersion.isNotBlank()) builder.header("api-version", ApiConfig.apiVersion)
        val token = UserInfoStore.getAccessToken()
        if (chain.request().header("Authorization") == null && token.isNotBlank()) {
            builder.header("Authorization", "${UserInfoStore.getTokenType()} $token")
        }
        return chain.proceed(builder.build())
    }
}
