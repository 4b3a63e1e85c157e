/*
 * Handles the switch-account call from the web page by logging the payload and then logging out
 * through PushSessionManager.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.fragment.PushSessionManager

/**
 * 切换账号
 * */
class SwitchAccountHandler:JsBridgeHandler() {
    override fun handleData(json: String?) {
        DriverLogger.debugTagged(tag, "switchAccount::$json")
        PushSessionManager.logout()
    }
}
