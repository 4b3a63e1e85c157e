/*
 * Adapts a code, message and data reply to BaseResponse by exposing those three fields through its
 * overridden properties.
 */
package com.zenvetra.driver.common.response

import com.zenvetra.driver.common.base.BaseResponse

data class ApiResponse<T>(val code: String, val message: String, val data: T) : BaseResponse<T>() {
    /**
     * Succeeds only when code matches this exact string.
     */
    override fun isSuccess(): Boolean = code == "00000"

    override val responseCode: String get() = code

    override val responseMsg: String get() = message

    override val responseData: T get() = data
}
