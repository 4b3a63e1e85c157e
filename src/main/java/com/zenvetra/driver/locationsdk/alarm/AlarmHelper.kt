/*
 * Schedules one exact wake-up broadcast to AlarmReceive after a given delay, guarded by a
 * process-wide started flag. While the flag is true, further calls return early. startAlarm is
 * synchronized on the object and the flag's accessors are too, so the check and set happen as one
 * step across threads.
 */
package com.zenvetra.driver.locationsdk.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.zenvetra.driver.locationsdk.receive.AlarmReceive

/**
 * 1.本类用于启动alarm,提供启动报警定时器的方法
 */
object AlarmHelper {

    const val TAG = "AlarmManagerUtils"

    @Volatile
    @get:Synchronized
    @set:Synchronized
    var started = false

    /**
     * 开始执行
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    @Synchronized
    fun startAlarm(context: Context, interval: Long) {
        if (started) {
            return
        }
        started = true
        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Elapsed realtime keeps counting during deep sleep and ignores wall-clock changes, so an
        // interval of 3000 fires about 3 s from now.
        val alarmTime: Long = SystemClock.elapsedRealtime() + interval

        val i: Intent = Intent(context, AlarmReceive::class.java)
        val pi: PendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_ONE_SHOT)
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older devices
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pi)
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pi)
        }

    }
}
