/*
 * Bridge handler that logs the incoming data and closes the hosting activity, or does nothing more
 * when that activity is null.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.app.Activity
import com.zenvetra.driver.common.util.DriverLogger

class FinishHandler(val activity: Activity?) : JsBridgeHandler() {
    override fun handleData(json: String?) {
        DriverLogger.debugTagged(tag, "finish::$json")
        activity?.finish()
    }
}
