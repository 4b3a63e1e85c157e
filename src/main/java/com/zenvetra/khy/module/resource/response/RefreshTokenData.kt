/*
 * Adapts a token refresh response to the base response contract, exposing its code, message and
 * login payload.
 */
package com.zenvetra.khy.module.resource.response

import com.zenvetra.driver.common.base.BaseResponse
import com.zenvetra.khy.module.resource.model.UserLoginData

data class RefreshTokenData(
    val code: String = "",
    val data: UserLoginData? = null,
    val message: String = ""
) : BaseResponse<UserLoginData>() {
    /**
     * Only the exact code "00000" counts as success.
     */
    override fun isSuccess(): Boolean {
        return code == "00000"
    }

    /**
     * Falls back to a new UserLoginData when data is null.
     */
    override val responseData: UserLoginData get() = data ?: UserLoginData()

    override val responseCode: String get() = code

    override val responseMsg: String get() = message
}
