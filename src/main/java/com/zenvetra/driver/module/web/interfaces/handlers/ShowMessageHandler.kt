/*
 * Shows a toast on behalf of script. The JSON's msg field is toasted and the callback gets a
 * success result. Blank data, a blank msg or JSON that cannot be parsed gives an error result
 * instead.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.web.R
import org.json.JSONObject

class ShowMessageHandler : CallbackHandler() {
    private fun showMessage(json: String, function: CallBackFunction?) {
        try {
            val jsonObj = JSONObject(json)
            val msg = jsonObj.optString("msg", "")
            if (msg.isNotBlank()) {
                // The toast and the success reply both run only once msg has passed the blank
                // check.
                ToastUtils.showShortToast(msg)
                function?.onCallBack(toJsonData(successCode))
            } else {
                function?.onCallBack(buildJsonResult(errorCode, "ths msg is null or empty"))
            }
        } catch (e: Exception) {
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "callAndroid::${e.message}")
        }
    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "callAndroid::$json")
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
            // Returning here keeps blank input away from the parser, so the reply carries the
            // resource message rather than a parse exception.
            return
        }
        showMessage(json, function)
    }
}
