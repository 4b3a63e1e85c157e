/*
 * Before each request, checks whether the stored login has outlived its expires_in. If it has,
 * posts a refresh_token grant synchronously on a separate short-timeout client and saves the
 * returned tokens through UserInfoStore. Whatever the refresh outcome, this interceptor then
 * proceeds with the original request unmodified.
 */
package com.zenvetra.khy.module.resource.http

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.logging.LogInterceptor
import com.zenvetra.khy.module.resource.response.RefreshTokenData
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 登录信息过期时先刷新 token，再继续原请求
 */
class TokenRefreshInterceptor : Interceptor {
    private var authHeader: String = "Basic dGVzdF9jbGllbnQ6dGVzdF9zZWNyZXQ="
    private val tokenPath: String = "account-platform/oauth/token"
    private val grantTypeKey: String = "grant_type"
    private val refreshTokenGrant: String = "refresh_token"
    private val timeoutSeconds: Long = 5L
    private val timeUnit: TimeUnit = TimeUnit.SECONDS

    /**
     * request(Long.MAX_VALUE) buffers the whole body, and reading a clone leaves the source's
     * buffer intact. A null body gives null.
     */
    private fun readResponseBody(responseBody: ResponseBody?): String? {
        val source = responseBody?.source()
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer?.clone()
        return buffer?.readString(Charset.forName("UTF-8"))
    }

    /**
     * Example: expires_in 7200 gives 7,200,000 ms, so a login stamped two or more hours away
     * triggers a refresh. Because of abs(), a time_stamp that far in the future also counts. A
     * missing user or a blank refresh_token never refreshes.
     */
    private fun shouldRefreshToken(): Boolean {
        val userInfo = UserInfoStore.getUserLoginData()
        if (userInfo == null || userInfo.refresh_token.isBlank()) {
            return false
        }

        val now = System.currentTimeMillis()
        val expiresInMillis = userInfo.expires_in * 1000
        val timeDiff = abs(now - userInfo.time_stamp)

        return timeDiff >= expiresInMillis
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (shouldRefreshToken()) {
            // A separate client keeps the refresh call out of this interceptor chain, and its
            // 5-second limits bound how long the original request waits.
            val client = OkHttpClient.Builder()
                .callTimeout(timeoutSeconds, timeUnit)
                .connectTimeout(timeoutSeconds, timeUnit)
                .writeTimeout(timeoutSeconds, timeUnit)
                .readTimeout(timeoutSeconds, timeUnit)
                .addInterceptor(LogInterceptor())
                .build()

            val body = FormBody.Builder()
                .add(refreshTokenGrant, UserInfoStore.getRefreshToken())
                .add(grantTypeKey, refreshTokenGrant)
                .build()

            val request = Request.Builder()
                .url(ApiConfig.baseUrl + tokenPath)
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("tenant-id", "1")
                .addHeader("platform-id", "1")
                .addHeader("user-type", "3")
                .addHeader("Authorization", authHeader)
                .post(body)
                .build()

            // A network failure is logged and treated like no response.
            val response = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                DriverLogger.errorTagged("HttpLog", e.message)
                null
            }
            if (response != null && response.isSuccessful) {
                try {
                    val userInfo = JsonUtils.fromJson(readResponseBody(response.body), RefreshTokenData::class.java)
                    if (userInfo != null && userInfo.isSuccess()) {
                        userInfo.data?.let {
                            // Saves only when both tokens are non-blank, so a partial reply never
                            // overwrites the stored login.
                            if (!it.access_token.isBlank() && !it.refresh_token.isBlank()) {
                                UserInfoStore.saveLoginData(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    DriverLogger.errorTagged("HttpLog", e.message)
                }
            }
            // Closes successful and failed responses alike, which releases the connection.
            response?.close()
        }

        return chain.proceed(chain.request())
    }
}
