/*
 * Asks the user QR code service, found through Router, to show a QR code from the page's raw JSON,
 * and replies with successCode right after that call. A blank payload gets an error reply instead.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.arouter.mainManager.IUserQRCodeProvider
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R

/**
 * web端跳转司机的二维码
 */
class ShowUserQrCodeHandler : CallbackHandler() {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "ShowUserQRCode::$json")
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        } else {
            val provider = Router.getService(IUserQRCodeProvider::class.java)
            provider.showQrCode(json)
            function?.onCallBack(toJsonData(successCode))
        }
    }
}
