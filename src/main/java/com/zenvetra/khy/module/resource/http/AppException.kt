/*
 * An exception that carries a string error code, a user message and an optional log text, built
 * either from an ApiError or from a raw code string.
 */
package com.zenvetra.khy.module.resource.http

open class AppException : Exception{
    var errorMsg: String = "unknown"
    var errCode: String = "-1"
    var errorLog: String? = null
    constructor(error: ApiError, e: Throwable?) : super() {
        this.errCode = error.key.toString()
        this.errorMsg = error.value
        // Unlike the other ApiError constructors, errorLog comes from the cause's message, so it
        // is null when no cause is given.
        this.errorLog = e?.message
    }

    constructor(apiError: ApiError, error: String, errorLog: String = "") : super() {
        this.errCode = apiError.key.toString()
        this.errorMsg = error
        this.errorLog = errorLog
    }

    constructor(error: ApiError) : super() {
        this.errCode = error.key.toString()
        this.errorMsg = error.value
        this.errorLog = error.value
    }

    /**
     * Only this constructor passes a message to Exception; the others leave message null. A null
     * error falls back to the same text as UNKNOWN, and a null errorLog falls back to errorMsg.
     */
    constructor(errCode: String, error: String?, errorLog: String? = "") : super(
        error
    ) {
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: this.errorMsg
    }

}
