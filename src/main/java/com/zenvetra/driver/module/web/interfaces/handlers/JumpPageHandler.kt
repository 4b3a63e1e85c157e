/*
 * Opens a web page that script asks for. The JSON's path field is passed to WebUrls.jumpWebPage
 * along with a bundle that carries the show_title flag. The callback then gets a success result,
 * or an error result if the data is blank, the path is blank or the JSON is malformed.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.os.Bundle
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.khy.module.resource.fragment.WebUrls
import org.json.JSONObject

class JumpPageHandler : CallbackHandler() {
    private fun openPage(json: String, function: CallBackFunction?) {
        try {
            val jsonObj = JSONObject(json)
            // showTitle is false when the key is missing or does not hold a boolean.
            val showTitle = jsonObj.optBoolean("showTitle", false)
            val url = jsonObj.optString("path", "")
            if (url.isNotBlank()) {
                val bundle = Bundle()
                bundle.putBoolean("show_title", showTitle)
                WebUrls.jumpWebPage(url, bundle)
                // Success here means only that jumpWebPage returned without throwing.
                function?.onCallBack(toJsonData(successCode))
            } else {
                function?.onCallBack(buildJsonResult(errorCode, "the web url is null or empty"))
            }
        } catch (e: Exception) {
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "jumpPage::${e.message}")
        }
    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "jumpPage::$json")
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        } else {
            openPage(json, function)
        }
    }
}
