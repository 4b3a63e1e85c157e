/*
 * Lets the web page set the status bar colour. A blank payload is rejected. Otherwise
 * applyStatusBarColor reads "color", paints the given view with it and registers that view with
 * ImmersionBar as the fragment's status bar view. Failures in parsing the JSON or the colour are
 * reported through errorToJson.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import org.json.JSONObject

class StatusBarColorHandler(
    val fragment: Fragment,
    val view: View
) : CallbackHandler() {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "statusBarColor::$json")
        if(json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        }else{
           applyStatusBarColor(json,function)
        }
    }

    private fun applyStatusBarColor(json: String, function: CallBackFunction?) {
        try {
            val jsonObject = JSONObject(json)
            val color = jsonObject.optString("color", "")
            if (color.isNotBlank()) {
                // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
                // IllegalArgumentException for unknown input, which the catch below turns into an
                // error reply.
                val actonBarColor = Color.parseColor(color)
                view.apply {
                    setBackgroundColor(actonBarColor)
                }
                ImmersionBar.with(fragment)
                    .statusBarView(view)
                    .init()
                function?.onCallBack(toJsonData(successCode))
            } else {
                function?.onCallBack(buildJsonResult(errorCode, "the color is nul or empty"))
            }
        }catch (e:Exception) {
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "jumpPage::${e.message}")
        }
    }

}
