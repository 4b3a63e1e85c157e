/*
 * OkHttp interceptor that logs the outgoing request and its body, then times the call down the
 * chain. After that it logs status, headers and a copy of the response body. The response itself
 * is returned unchanged.
 */
package com.zenvetra.khy.module.resource.http.logging

import com.zenvetra.driver.common.util.DriverLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * Writes each request and its response, bodies included, through an HttpLogger (by default to
 * DriverLogger under the HttpLog tag).
 */
class LogInterceptor(private val logger: HttpLogger = DriverHttpLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.logRequest(request)
        // Only requests that carry a body log it; a GET has none and skips this step.
        request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            logger.logRequestBody(request, buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds are converted to milliseconds with truncation: a call taking 1,499,999 ns
        // logs as 1 ms.
        val chainMs = (System.nanoTime() - start) / 1_000_000
        // The path segments come from the request sent down the chain, while the logged URL is the
        // final response's request, which differs after a redirect.
        val segments = request.url.encodedPathSegments
        val url = response.request.url.toString()
        // peekBody copies up to the given limit without consuming the stream, so the caller can
        // still read the full body. Long.MAX_VALUE means the whole body is copied into memory.
        val body = response.peekBody(Long.MAX_VALUE)
        logger.logResponseBody(
            chainMs, response.isSuccessful, response.code, response.headers.toString(),
            body.contentType(), body.string(), segments, response.message, url
        )
        return response
    }

    private object DriverHttpLogger : HttpLogger {
        private const val TAG = "HttpLog"

        override fun logRequest(request: Request) {
            DriverLogger.debugTagged(TAG, "--> ${request.method} ${request.url}\n${request.headers}")
        }

        override fun logRequestBody(request: Request, bodyString: String) {
            DriverLogger.debugTagged(TAG, bodyString)
        }

        override fun logResponse(
            chainMs: Long, isSuccessful: Boolean, code: Int, headers: String,
            segments: List<String>, message: String, responseUrl: String,
        ) {
            DriverLogger.debugTagged(TAG, "<-- $code $message $responseUrl (${chainMs}ms)\n$headers")
        }

        override fun logResponseBody(
            chainMs: Long, isSuccessful: Boolean, code: Int, headers: String, contentType: MediaType?,
            bodyString: String?, segments: List<String>, message: String, responseUrl: String,
        ) {
            // Logs the status line and headers first, then the body text as a separate entry.
            logResponse(chainMs, isSuccessful, code, headers, segments, message, responseUrl)
            DriverLogger.debugTagged(TAG, bodyString)
        }
    }
}
