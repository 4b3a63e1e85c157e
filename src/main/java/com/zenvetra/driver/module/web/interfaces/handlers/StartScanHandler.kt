/*
 * Opens the scanner screen for a web page and relays its result back. The init block subscribes to
 * the string event under LiveEventSender.getKey(4), with the fragment as lifecycle owner, and
 * passes each value to callback. handler only opens /scan/ScanActivity with scan_qr_code_result
 * set.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.fragment.LiveEventSender

/**
 * 扫描二维码
 */
class StartScanHandler(val fragment: Fragment) : CallbackHandler() {

    init {

        //接收扫码结果
        LiveEventBus.get(LiveEventSender.getKey(4), String::class.java).observe(fragment,
            Observer {
                DriverLogger.debugTagged(
                    tag,
                    "StartScanBridgeHandler::function is null:${callback == null},result = $it"
                )

                // If a result arrives while callback is null, it is only logged.
                callback?.onCallBack(it)
            })
    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "StartScanBridgeHandler::$json")
        super.handler(context, json, function)
        val bundle = Bundle()
        bundle.putBoolean("scan_qr_code_result", true)
        Router.navigate("/scan/ScanActivity", bundle)

    }
}
