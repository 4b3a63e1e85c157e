/*
 * Routes in-app scheme uris to screens. parseSchemeUri accepts only the native host, picks a
 * handler by exact path, and each handler either navigates through Router or finishes the top
 * activity. Callers learn the outcome only through the onSuccess and onError callbacks, and the
 * handlers differ in whether onSuccess runs before or after navigation. Paths that carry a target
 * url read it with getUrlParam.
 */
package com.zenvetra.khy.module.resource.ext

import android.net.Uri
import android.os.Bundle
import com.zenvetra.driver.arouter.mainManager.IMainManagerProvider
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.fragment.WebUrls

const val HOST_NATIVE: String = "native"
const val PATH_OCR: String = "/ocr"
const val PATH_MAIN: String = "/main"
const val PATH_WEB: String = "/web"
const val PATH_PDF: String = "/pdf"
const val PATH_FINISH: String = "/finish"

const val RESULT_SUCCESS: String = "success"
const val RESULT_FAILURE_CODE: String = "-1"

const val SCHEME_LOG_TAG: String = "scheme_uri"
/**
 * scheme jump
 */
fun Uri?.parseSchemeUri(onSuccess: () -> Unit = {}, onError: (Exception) -> Unit = {}) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "uri = $this")
    // A null receiver is only logged, and neither callback runs.
    this?.let { uri ->
        val host = uri.host
        // The comparison with HOST_NATIVE is exact, so any other host, or a missing one, goes to
        // onError.
        if (HOST_NATIVE == host) {
            val path = uri.path
            if (path.isNullOrBlank()) {
                DriverLogger.errorTagged(SCHEME_LOG_TAG, "this path is empty")
                onError(Exception("this path is empty"))
            } else {
                // Paths are matched whole, so /web/ or /web/x falls through to the else branch.
                when (path) {
                    PATH_OCR -> jumpScan(uri, onSuccess, onError)
                    PATH_PDF -> jumpPdf(uri, onSuccess, onError)
                    PATH_WEB -> jumpWeb(uri, onSuccess, onError)
                    PATH_MAIN -> jumpMain(uri, onSuccess, onError)
                    PATH_FINISH -> handleFinish(uri, onSuccess, onError)
                    else -> {
                        val s = "this path($path) not match"
                        DriverLogger.debugTagged(SCHEME_LOG_TAG, s)
                        onError(Exception(s))
                    }
                }
            }
        } else {
            val s = "this host($host) not match"
            DriverLogger.errorTagged(SCHEME_LOG_TAG, s)
            onError(Exception(s))
        }
    }
}

/**
 * Opens the scan screen and reports success without reading the uri.
 */
fun jumpScan(uri: Uri, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "jumpScan")
    Router.navigate("/scan/ScanActivity")
    onSuccess()
}

fun jumpPdf(uri: Uri, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "jumpPDF")
    val url = getUrlParam(uri)
    // For a non-blank url, onSuccess runs before the PDF screen opens, and the url is passed as is
    // under web_pdf_url.
    if (url.isNotBlank()){
        onSuccess()
        val extras = Bundle()
        extras.putString("web_pdf_url", url)
        Router.navigate("/web/RevealPdfActivity", extras)
    }else{
        DriverLogger.errorTagged(SCHEME_LOG_TAG, "this url is empty ")
        onError(Exception("this url is empty "))
    }
}

fun jumpWeb(uri: Uri, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "jumpWeb")
    val url = getUrlParam(uri)
    if (url.isNotBlank()) {
        // Here onSuccess runs only after WebUrls.jumpWebPage returns.
        WebUrls.jumpWebPage(url)
        onSuccess()
    } else {
        onError(Exception("this url is empty "))
        DriverLogger.errorTagged(SCHEME_LOG_TAG, "this url is empty ")
    }
}

fun jumpMain(uri: Uri, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "jumpMain")
    onSuccess()
    // Missing parameters default to "0". A non-numeric value becomes 0 in the bundle but reaches
    // smoothToIndex as the raw string.
    val index = uri.getQueryParameter("index") ?: "0"
    val subIndex = uri.getQueryParameter("subIndex") ?: "0"
    val provider = Router.getService(IMainManagerProvider::class.java)
    val bundle = Bundle()
    bundle.putInt("main_smooth_index", index.toIntOrNull() ?: 0)
    bundle.putInt("main_smooth_sub_index", subIndex.toIntOrNull() ?: 0)
    Router.navigate("/home/MainActivity", bundle)
    // Runs after the main screen is requested and before the top activity is finished.
    provider.smoothToIndex(index, subIndex)
    (ActivityStack.getTopActivity())?.finish()
}

fun handleFinish(uri: Uri, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    DriverLogger.debugTagged(SCHEME_LOG_TAG, "finish")
    onSuccess()
    // Finishes whatever activity is on top of ActivityStack; if there is none, nothing happens.
    ActivityStack.getTopActivity()?.finish()
}

fun getUrlParam(uri: Uri): String {
    // Reads the still-encoded query and, only when it starts with url=, returns everything after
    // those four characters, so url=a%2Fb&x=1 yields a%2Fb&x=1. Any other query, or a null one,
    // gives an empty string.
    return uri.encodedQuery?.let {
        if (it.startsWith("url=")){
            return it.substring(4)
        }
        ""
    } ?: ""
}
