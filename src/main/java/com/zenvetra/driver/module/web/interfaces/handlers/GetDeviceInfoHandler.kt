/*
 * Answers the page's device-info call with a JSON object of brand, model, SDK level, OS release
 * and app version. The request payload is only logged, never read.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.os.Build
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DriverLogger

/**
 * 设备信息: the same device and app values that WebUrls.getWebUrl appends to the platform's pages.
 */
class GetDeviceInfoHandler : CallbackHandler() {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "getDeviceInfo::$json")
        // linkedMapOf keeps insertion order, so the entries reach toJsonData in the order written
        // here.
        val deviceInfo = linkedMapOf(
            "environment" to "native",
            "platform" to "android",
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "version" to BaseApplication.buildConfig.versionName,
            "sdk_int" to Build.VERSION.SDK_INT.toString(),
            "version_release" to Build.VERSION.RELEASE
        )
        // With no callback, the values are built but nothing is sent back.
        function?.onCallBack(toJsonData(deviceInfo))
    }
}
