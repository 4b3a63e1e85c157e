/*
 * Handles a notification click broadcast by reading the "uri" and "phone_number" extras. When the
 * phone matches the stored user phone, it posts 1 through LiveEventSender and hands the prefixed
 * uri to parseSchemeUri. When the phone differs, it posts 1 and routes to "main?index=1" instead.
 */
package com.zenvetra.khy.driver.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.ext.parseSchemeUri
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.UserInfoStore

class NotifyClickReceiver : BroadcastReceiver() {
    private val schemePrefix = "wlhyos-driver://native/"

    private val TAG = "GT-PUSH"
    private fun String.addSchemePrefix(): String {
        if (!this.startsWith(schemePrefix)) {
            return "${schemePrefix}${this}"
        }
        return this
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        DriverLogger.debugTagged(TAG, "NotifyClickReceiver::onReceive")
        intent ?: return
        val uri = intent.getStringExtra("uri")
        DriverLogger.debugTagged(TAG, "NotifyClickReceiver::onReceive:uri = $uri")
        val number = intent.getStringExtra("phone_number")
        if (number == UserInfoStore.getUserPhone()) {
            // A matching phone with a null or blank uri does nothing at all: no event is posted
            // and nothing is routed.
            if (!uri.isNullOrBlank()) {
                LiveEventSender.post(1)
                Uri.parse(uri.addSchemePrefix()).parseSchemeUri()
            }
        } else {
            LiveEventSender.post(1)
            Uri.parse("main?index=1".addSchemePrefix()).parseSchemeUri()
        }
    }
}
