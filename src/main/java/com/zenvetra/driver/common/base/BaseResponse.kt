/*
 * Abstract contract for API result wrappers: a success check plus code, payload and message.
 */
package com.zenvetra.driver.common.base

abstract class BaseResponse<T> {
    abstract fun isSuccess(): Boolean
    abstract val responseCode: String
    abstract val responseData: T
    abstract val responseMsg: String
}
