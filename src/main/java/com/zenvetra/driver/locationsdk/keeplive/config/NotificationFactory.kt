/*
 * Builds the ongoing foreground notification of the keep-alive services through one lazily made
 * instance. The second buildNotification picks the title, text and icon, preferring KeepLive's
 * foreground settings and falling back to a passed config. It then aims the tap at
 * NotificationClickReceiver and calls the first, which makes sure the channel exists and wraps the
 * intent in a broadcast PendingIntent.
 */
package com.zenvetra.driver.locationsdk.keeplive.config

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.receiver.NotificationClickReceiver

/**
 * Builds the keep-alive foreground notification. Tapping it broadcasts the given intent.
 */
class NotificationFactory private constructor() {

    companion object {
        const val CHANNEL_ID = "keep_live_channel"
        const val CHANNEL_NAME = "定位服务"

        /** 前台通知 id：保活服务与 AlarmService 共用，重复调用替换同一条通知 */
        const val NOTIFICATION_ID = 13691

        /**
         * The one shared instance, made on first use.
         */
        @JvmStatic
        val notificationConfig: NotificationFactory by lazy { NotificationFactory() }
    }

    fun buildNotification(
        context: Context,
        title: String,
        description: String,
        iconRes: Int,
        intent: Intent
    ): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only once and later calls reuse it. Its low importance keeps
            // the notification silent.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent for an
        // equal intent and refresh its extras. FLAG_IMMUTABLE is added from M on, where the
        // platform has it.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
        // Ongoing and not auto-cancelled, so neither a tap nor a swipe removes it.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(iconRes)
            .setOngoing(true)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * The notification for a service: from KeepLive's configuration in the main process, else
     * from the config an Intent carried; null when neither is there.
     */
    fun buildNotification(context: Context, config: NotificationConfig?): Notification? {
        val foreground = KeepLive.foregroundNotification
        // Each field comes from KeepLive first, then from the config. If neither holds a title or
        // an icon the result is null, and a missing description gives a blank text.
        val title = foreground?.title ?: config?.title ?: return null
        val description = foreground?.description ?: config?.description ?: ""
        val iconRes = foreground?.iconRes ?: config?.iconRes ?: return null
        val clickIntent = Intent(context, NotificationClickReceiver::class.java)
        clickIntent.action = NotificationClickReceiver.CLICK_NOTIFICATION
        return buildNotification(context, title, description, iconRes, clickIntent)
    }
}
