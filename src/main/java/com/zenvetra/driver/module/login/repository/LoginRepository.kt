/*
 * Builds OAuth token, registration and SMS-code requests for the login module, sends them through
 * apiService and wraps each response with getNotNullData from ResourceRepository. Private helpers
 * assemble form parameter maps in which grant_type, set to mobile, password or refresh_token,
 * tells the server how to read the other fields. Login, encrypted-password login, token refresh
 * and the blocked loginRegister all post to requestOAuthToken. Registration posts password-grant
 * parameters to registerAccount. The SMS-code request wraps a phone model that also carries the
 * API base URL from UserInfoStore under appName.
 */
package com.zenvetra.driver.module.login.repository

import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.driver.common.util.Md5Utils
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.apiService
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.PlatformConfigData
import com.zenvetra.khy.module.resource.response.center.DriverRealNameAuthVO

open class LoginRepository : ResourceRepository() {

    /**
     * Each helper returns a new mutable map on every call, so one request's parameters never leak
     * into another's.
     */
    private fun mobileLoginParams(mobile: String, code: String): MutableMap<String, String> {
        return mutableMapOf("username" to mobile, "password" to code, "grant_type" to "mobile")
    }

    private fun passwordLoginParams(username: String, password: String): MutableMap<String, String> {
        return mutableMapOf("username" to username, "password" to password, "grant_type" to "password")
    }

    /**
     * Only the digest argument is hashed with Md5Utils.md5 before it is sent; the username goes
     * out unchanged.
     */
    private fun encryptedPasswordParams(username: String, digest: String): MutableMap<String, String> {
        return mutableMapOf(
            "username" to username,
            "password" to Md5Utils.md5(digest),
            "grant_type" to "password"
        )
    }

    private fun refreshTokenParams(refreshToken: String): MutableMap<String, String> {
        return mutableMapOf(
            "refresh_token" to refreshToken,
            "grant_type" to "refresh_token"
        )
    }

    private fun buildPhoneModel(phone: String): RqCommonModel {
        val model = RqCommonModel()
        model.withString("mobile", phone).withString("appName", UserInfoStore.getApiBaseUrl())
        return model
    }

    suspend fun fetchDriverRealNameAuthInfo(): ApiResponse<DriverRealNameAuthVO> {
        // Fallbacks differ by method: the DriverRealNameAuthVO calls pass a Class, while
        // fetchPlatformConfig passes a PlatformConfigData instance.
        return getNotNullData(apiService.getDriverRealNameAuthInfo(), DriverRealNameAuthVO::class.java)
    }

    suspend fun fetchPlatformConfig(): ApiResponse<PlatformConfigData> {
        return getNotNullData(apiService.getPlatformConfig(), PlatformConfigData())
    }

    suspend fun fetchRealNameInfo(): ApiResponse<DriverRealNameAuthVO> {
        return getNotNullData(apiService.getRealNameInfo(), DriverRealNameAuthVO::class.java)
    }

    /**
     * Registration sends the password-grant map with the password as given, with no hashing,
     * unlike loginByEncryptedPassword.
     */
    suspend fun registerWithPassword(username: String, password: String): ApiResponse<UserLoginData> {
        return getNotNullData(
            apiService.registerAccount(passwordLoginParams(username, password)),
            UserLoginData::class.java
        )
    }

    suspend fun loginByEncryptedPassword(username: String, digest: String): ApiResponse<UserLoginData> {
        return getNotNullData(
            apiService.requestOAuthToken(encryptedPasswordParams(username, digest)),
            UserLoginData::class.java
        )
    }

    /**
     * The refresh request carries only refresh_token and grant_type, with no username or password.
     */
    suspend fun refreshLogin(refreshToken: String): ApiResponse<UserLoginData> {
        return getNotNullData(
            apiService.requestOAuthToken(refreshTokenParams(refreshToken)),
            UserLoginData::class.java
        )
    }

    /**
     * Mobile grant: the SMS code is the password of the OAuth token request.
     */
    suspend fun login(mobile: String, code: String): ApiResponse<UserLoginData> {
        return getNotNullData(
            apiService.requestOAuthToken(mobileLoginParams(mobile, code)),
            UserLoginData::class.java
        )
    }

    /**
     * getBody turns the phone model into the request body, and the response data is read as a
     * String.
     */
    suspend fun sendLoginCode(phone: String): ApiResponse<String> {
        return getNotNullData(
            apiService.sendLoginCode(getBody(buildPhoneModel(phone))),
            String::class.java
        )
    }

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "scrap this api interface",
        replaceWith = ReplaceWith(expression = "loginRegister()")
    )
    /**
     * DeprecationLevel.ERROR turns any Kotlin call to this method into a compile error. Its body
     * still sends mobile-grant parameters, with digest unhashed as the password.
     */
    suspend fun loginRegister(username: String, digest: String): ApiResponse<UserLoginData> {
        return getNotNullData(
            apiService.requestOAuthToken(mobileLoginParams(username, digest)),
            UserLoginData::class.java
        )
    }
}
