/*
 * Routed service that parses a JSON string into UserQRCodeData and shows it in a popup over the
 * top activity. Blank input or JSON that parses to null does nothing, and a blank qrCode shows a
 * toast and stops. The identity string sets userIdentity before the popup receives the data:
 * DRIVER gives 1 and CARRIER gives 2. Any other value is only logged and leaves userIdentity as
 * parsed.
 */
package com.zenvetra.driver.module.home.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.arouter.mainManager.IUserQRCodeProvider
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.dialog.UserQRCodePopup
import com.zenvetra.driver.module.home.model.UserQRCodeData

@Route(path = "/main/service/router/path/user_qr_code")
class UserQRCodeProvider : IUserQRCodeProvider {
    override val logTag: String
        get() = super.logTag

    override val logPrefix: String
        get() = super.logPrefix

    override fun showQrCode(data: String) {
        DriverLogger.debugTagged(logTag, "$logPrefix::showUserQRCode:data=$data")
        if (data.isNotBlank()) {
            val qrCodeData = JsonUtils.fromJson(data, UserQRCodeData::class.java)
            qrCodeData?.let {
                // This guard runs before any UI work, so no popup is built without a code; the
                // toast says the user QR code is empty.
                if (it.qrCode.isNullOrBlank()) {
                    ToastUtils.showShortToast("用户二维码为空")
                    return
                }

                when (it.identity) {
                    "DRIVER" -> it.userIdentity = 1
                    "CARRIER" -> it.userIdentity = 2
                    else -> DriverLogger.debugTagged(logTag, "UserQRCodeService::showUserQRCode:identity not match")
                }

                // Precondition: the top activity must be a BaseActivity, because the cast throws
                // on anything else.
                val userQRCodePopup =
                    UserQRCodePopup(activity = (ActivityStack.getTopActivity()) as BaseActivity, it)
                userQRCodePopup.showPopupWindow()
            }
        }
    }

    override fun init(context: Context?) {
        DriverLogger.debugTagged(logTag, "$logPrefix::init")
    }
}
