/*
 * Routes a page's request to open a native screen. The bridge data must be JSON whose uri field
 * holds a URI with host native, and the URI's path picks one jump helper. Each helper gets the
 * parsed Uri plus success and failure lambdas that reply through the bridge callback, so the reply
 * may arrive after handler returns. Blank data, a blank uri, a wrong host, an empty or unknown
 * path and any exception thrown here all answer the callback with an error result.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.khy.module.resource.ext.handleFinish
import com.zenvetra.khy.module.resource.ext.jumpMain
import com.zenvetra.khy.module.resource.ext.jumpPdf
import com.zenvetra.khy.module.resource.ext.jumpScan
import com.zenvetra.khy.module.resource.ext.jumpWeb
import org.json.JSONObject

class JumpNativeHandler(val activity: FragmentActivity) : CallbackHandler() {
    private fun jumpNative(json: String, function: CallBackFunction?) {
        try {
            // A missing uri key falls back to the default, which takes the blank-uri error branch
            // at the end.
            val uri = JSONObject(json).optString("uri", "")
            if (uri.isNotBlank()) {
                val onSuccess: () -> Unit = { function?.onCallBack(toJsonData(successCode)) }
                val onFailure: (Exception) -> Unit = { e -> function?.onCallBack(errorToJson(e)) }
                val parseUri = Uri.parse(uri)
                DriverLogger.debugTagged("scheme_uri", "uri = $parseUri")
                parseUri?.let {
                    if (it.host == "native") {
                        val path = it.path
                        if (path.isNullOrBlank()) {
                            val msg = "this path is empty"
                            DriverLogger.errorTagged("scheme_uri", msg)
                            onFailure(Exception(msg))
                        } else {
                            // The path must match exactly, including the leading slash, so /web/
                            // or /WEB falls through to the not-match failure.
                            when (path) {
                                "/main" -> jumpMain(it, onSuccess, onFailure)
                                "/web" -> jumpWeb(it, onSuccess, onFailure)
                                "/pdf" -> jumpPdf(it, onSuccess, onFailure)
                                "/ocr" -> jumpScan(it, onSuccess, onFailure)
                                "/finish" -> handleFinish(it, onSuccess, onFailure)
                                else -> {
                                    val msg = "this path($path) not match"
                                    DriverLogger.debugTagged("scheme_uri", msg)
                                    onFailure(Exception(msg))
                                }
                            }
                        }
                    } else {
                        val msg = "this host(${it.host}) not match"
                        DriverLogger.errorTagged("scheme_uri", msg)
                        onFailure(Exception(msg))
                    }
                }
            } else {
                function?.onCallBack(buildJsonResult(errorCode, "the uri is null or empty"))
            }
        } catch (e: Exception) {
            // This catches malformed JSON and anything a helper throws before it returns; such
            // cases reply with errorToJson instead of crashing the bridge call.
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "jumpNativePage::${e.message}")
        }
    }

    override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "jumpNativePage::$data")
        if (data.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        } else {
            jumpNative(data, function)
        }
    }
}
