/*
 * Opens the system dialer with a number filled in, using the application context captured when the
 * object is first used.
 */
package com.zenvetra.driver.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zenvetra.driver.common.base.BaseApplication

object PhoneDialer {

    /**
     * Application Context
     */
    private val appContext: Context = BaseApplication.context

    val context: Context
        get() = appContext

    private fun hasActivityFor(intent: Intent): Boolean {
        return context.packageManager.queryIntentActivities(intent, 0).size > 0
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 手机号码
     */
    fun dial(phoneNumber: String?): Boolean {
        // Null, empty or whitespace-only numbers return false without starting anything.
        if (phoneNumber.isNullOrBlank()) {
            return false
        }
        // For "12345" the URI is "tel:12345"; ACTION_DIAL shows the number but does not place the
        // call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        return try {
            // NEW_TASK is needed because the start comes from a non-Activity context; any
            // exception is logged and reported as false.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            DriverLogger.errorTagged("phone", "phone dial fail")
            false
        }
    }
}
