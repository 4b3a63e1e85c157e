/*
 * Shows a notification with a heading and text whose tap fires the given intent as a broadcast,
 * and counts how many have been shown.
 */
package com.zenvetra.driver.common.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import h.a.a.b.l

object NotificationHelper {
    private var count = 0

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun show(context: Context, heading: String, content: String, intent: Intent?) {
        // The count goes up first, so each call's PendingIntent request code, read back through
        // getCount(), differs from the previous one; a null intent throws at the !!.
        count++
        l.f(context).j {
            setTitle(heading)
            this.e(content)
        }.l {
            this.y(PendingIntent.getBroadcast(context, getCount(), intent!!, PendingIntent.FLAG_UPDATE_CURRENT))
        }.n()
    }
}
