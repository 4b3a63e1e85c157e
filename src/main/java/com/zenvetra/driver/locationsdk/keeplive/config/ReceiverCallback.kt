/*
 * Implementations get the receiver's context and intent exactly as delivered, and must accept null
 * for either one.
 */
package com.zenvetra.driver.locationsdk.keeplive.config

import android.content.Context
import android.content.Intent

/**
 * 前台通知被点击时的回调（由 NotificationClickReceiver 在主进程中调用）
 */
interface ReceiverCallback {
    fun onReceive(context: Context?, intent: Intent?)
}
