/*
 * Wraps a location SDK outcome as one type: Success carries the shipping-note list with null code
 * and message, while Failure carries code and message with null notes.
 */
package com.zenvetra.driver.locationsdk

import com.hdgq.locationlib.entity.ShippingNoteInfo

sealed class ApiResult(
    private val shippingNotes: List<ShippingNoteInfo>?,
    private val errorCode: String?,
    private val errorMessage: String?,
) {

    val code: String?
        get() = this.errorCode

    val message: String?
        get() = this.errorMessage

    fun getShippingNotes(): List<ShippingNoteInfo>? {
        return shippingNotes
    }

    data class Success(val data: List<ShippingNoteInfo>?) : ApiResult(data, null, null)

    data class Failure(val errorCode: String?, val errorMessage: String?) : ApiResult(null, errorCode, errorMessage)
}
