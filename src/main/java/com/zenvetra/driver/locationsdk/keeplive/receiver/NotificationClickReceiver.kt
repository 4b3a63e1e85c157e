/*
 * Forwards broadcasts whose action is CLICK_NOTIFICATION to the callback held in KeepLive's
 * foreground notification setting. Any other action is ignored, and so is a missing setting or
 * callback, so the tap then does nothing.
 */
package com.zenvetra.driver.locationsdk.keeplive.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvetra.driver.locationsdk.keeplive.KeepLive

/**
 * 前台通知点击：交给 KeepLive 配置的回调处理
 */
class NotificationClickReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Action string that a broadcast must carry exactly for the callback to run.
         */
        const val CLICK_NOTIFICATION = "CLICK_NOTIFICATION"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == CLICK_NOTIFICATION) {
            KeepLive.foregroundNotification?.callback?.onReceive(context, intent)
        }
    }
}
