package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction

// Always answers with a fixed value, whatever the request.
class ConstantResultHandler : CallbackHandler() {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        // Nothing is sent when the bridge passes no callback function.
        function?.onCallBack("123456789")
    }
}
