/*
 * Bridge handler for a back request: it steps back through the web view's history and closes the
 * activity only when there is no earlier page to return to.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import androidx.fragment.app.FragmentActivity
import com.smallbuer.jsbridge.core.X5WebView
import com.zenvetra.driver.common.util.DriverLogger

class GoBackHandler(val activity: FragmentActivity, private val bridge: X5WebView) : JsBridgeHandler() {
    override fun handleData(json: String?) {
        DriverLogger.debugTagged(tag, "goBack::$json")
        goBack()
    }

    private fun goBack() {
        if (bridge.canGoBack()) {
            bridge.goBack()
        } else {
            activity.finish()
        }
    }
}
