package com.zenvetra.khy.module.resource.http.logging

import okhttp3.MediaType
import okhttp3.Request

interface HttpLogger {

    fun logRequest(request: Request)

    /**
     * Logs the request body.
     * @param request The OkHttp request
     * @param bodyString The string representation of the body
     */
    fun logRequestBody(request: Request, bodyString: String)

    fun logResponse(
        chainMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        segments: List<String>,
        message: String,
        responseUrl: String,
    )

    fun logResponseBody(
        chainMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        contentType: MediaType?,
        bodyString: String?,
        segments: List<String>,
        message: String,
        responseUrl: String,
    )
}
