package com.zenvetra.driver.locationsdk.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.service.AlarmService

/**
 * The alarm set by AlarmHelper lands here and starts AlarmService, which sends the stored
 * shipping notes and sets the next alarm. From O on the service is started in the foreground
 * when a keep-alive notification is configured (AlarmService then calls startForeground).
 */
class AlarmReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val service = Intent(context, AlarmService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && KeepLive.foregroundNotification != null) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
        } catch (e: IllegalStateException) {
            // A background app may not start a plain service from O on: the loop stops here and
            // the next startAlarm may schedule again
            Log.e(AlarmHelper.TAG, "start AlarmService failed", e)
            AlarmHelper.started = false
        }
    }
}
