/*
 * Maps a thrown error to an AppException chosen by its type, keeping the original error as the
 * cause.
 */
package com.zenvetra.khy.module.resource.http

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Turns whatever a request threw into the AppException that the screens show.
 */
object HttpExceptionHandler {
    /**
     * An AppException passes through unchanged. HTTP error statuses and refused connections both
     * count as network errors. Null and every unlisted type fall through to UNKNOWN.
     */
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is HttpException, is ConnectException -> AppException(ApiError.NETWORK_ERROR, e)
        is JsonParseException, is JSONException -> AppException(ApiError.PARSE_ERROR, e)
        is SSLException -> AppException(ApiError.SSL_ERROR, e)
        is SocketTimeoutException -> AppException(ApiError.TIMEOUT_ERROR, e)
        is UnknownHostException -> AppException(ApiError.UNKNOW_HOST, e)
        else -> AppException(ApiError.UNKNOWN, e)
    }
}
