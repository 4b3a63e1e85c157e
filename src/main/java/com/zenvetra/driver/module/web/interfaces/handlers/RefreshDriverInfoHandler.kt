/*
 * Answers the web page's driver-info refresh request by logging the body and posting an event
 * through LiveEventSender; the success reply comes from JsBridgeHandler.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.fragment.LiveEventSender

/**
 * 更新司机资料，完成刷新数据
 *
 */
class RefreshDriverInfoHandler : JsBridgeHandler() {
    override fun handleData(json: String?) {
        DriverLogger.debugTagged(tag, "refreshDriverInfo::" + json)
        LiveEventSender.postDelay(0, 1500L)
    }

}
