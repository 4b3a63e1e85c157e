/*
 * Wraps a service reply and maps its biz_code, biz_message and data onto the BaseResponse
 * accessors.
 */
package com.zenvetra.khy.module.resource.response.api

import com.zenvetra.driver.common.base.BaseResponse

data class ApiServiceResponse<T>(
    val biz_code: String,
    val biz_message: String,
    val data: T,
) : BaseResponse<T>() {
    override val responseCode: String
        get() = biz_code
    override val responseData: T
        get() = data
    override val responseMsg: String
        get() = biz_message

    override fun isSuccess(): Boolean {
        // Either of two code strings means success; anything else is failure.
        return biz_code == "00000" || biz_code == "SUCCESS"
    }
}
