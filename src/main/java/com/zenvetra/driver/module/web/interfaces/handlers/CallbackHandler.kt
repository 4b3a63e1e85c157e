/*
 * Base for bridge handlers that answer later: handler only stores the JavaScript callback for
 * subclasses to reply through, and handleData does nothing.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction

abstract class CallbackHandler : JsBridgeHandler() {
    var callback: CallBackFunction? = null

    override fun handleData(json: String?) {}

    override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
        callback = function
    }
}
