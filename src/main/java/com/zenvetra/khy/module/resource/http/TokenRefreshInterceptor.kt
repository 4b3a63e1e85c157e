package com.zenvetra.khy.module.resource.http

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.logging.LogInterceptor
import com.zenvetra.khy.module.resource.response.RefreshTokenData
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

    private fun readResponseBody(responseBody: ResponseBody?): String? {
        val source = responseBody?.P0()
        source?.R0(Long.MAX_VALUE)
        val buffer = source?.o()?.clone()
        return buffer?.readString(Charset.forName("UTF-8"))
    }

    private fun shouldRefreshToken(): Boolean {
        val userInfo = UserInfoStore.userLoginData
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
            val client = OkHttpClient.Builder()
                .h(timeoutSeconds, timeUnit)
                .k(timeoutSeconds, timeUnit)
                .R0(timeoutSeconds, timeUnit)
                .j0(timeoutSeconds, timeUnit)
                .c(LogInterceptor())
                .f()

            val body = FormBody.Builder()
                .a(refreshTokenGrant, UserInfoStore.refreshToken)
                .a(grantTypeKey, refreshTokenGrant)
                .c()

            val request = Request.Builder()
                .B(ApiConfig.baseUrl + tokenPath)
                .a("Content-Type", "application/json; charset=UTF-8")
                .a("tenant-id", "1")
                .a("platform-id", "1")
                .a("user-type", "3")
                .a("Authorization", authHeader)
                .r(body)
                .b()

            val response = client.newCall(request).execute()
            if (response.I1()) {
                try {
                    val userInfo = JsonUtils.fromJson(readResponseBody(response.p0()), RefreshTokenData::class.java)
                    if (userInfo != null && userInfo.isSuccess) {
                        userInfo.data?.let {
                            if (!it.access_token.isBlank() && !it.refresh_token.isBlank()) {
                                UserInfoStore.saveLoginData(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    DriverLogger.errorTagged("HttpLog", e.message)
                }
            }
        }

        return chain.proceed(chain.S())
    }
}
