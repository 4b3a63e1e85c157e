package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.os.Bundle
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 预览PDF回调
 */
class PdfPreviewHandler(val fragment: H5WebFragment, val scope: CoroutineScope) : CallbackHandler() {
    /**
     * The served TBS SDK (44286) has no file reader (QbSdk.openFileReader); its
     * startQbOrMiniQBToLoadUrl hands the path to QQ Browser, which is not there on most devices, and
     * nothing is shown. The app's own viewer (/web/RevealPdfActivity) downloads and shows the PDF.
     */
    private fun previewFile(json: String, function: CallBackFunction?) {
        try {
            val fileUrl = JSONObject(json).optString("url", "")
            if (fileUrl.isNotBlank()) {
                Router.navigate("/web/RevealPdfActivity", Bundle().apply { putString("web_pdf_url", fileUrl) })
                function?.onCallBack(toJsonData(successCode))
            } else {
                function?.onCallBack(buildJsonResult(errorCode, "the pdf url is null or empty"))
            }
        } catch (e: Exception) {
            function?.onCallBack(buildJsonResult(errorCode, e.message))
        }
    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "previewFile::" + json)
        super.handler(context, json, function)
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
            return
        }
        previewFile(json, function)

    }

}
