// Stand-in for the Notify notification DSL (not rebuilt): f(ctx) starts a notification, j {}
// sets its title and text, l {} its tap intent, and n() posts it on a default channel with
// NotificationManager and returns its id.
package h.a.a.b

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger

class l private constructor(private val context: Context) {
    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var clickIntent: PendingIntent? = null

    inner class Content {
        fun setTitle(title: CharSequence?) {
            this@l.title = title
        }

        /** text */
        fun e(text: CharSequence?) {
            this@l.text = text
        }
    }

    inner class Meta {
        /** clickIntent */
        fun y(intent: PendingIntent?) {
            clickIntent = intent
        }
    }

    /** content */
    fun j(block: Content.() -> Unit): l = apply { Content().block() }

    /** meta */
    fun l(block: Meta.() -> Unit): l = apply { Meta().block() }

    /** show: posts the notification and returns its id. */
    fun n(): Int {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(clickIntent)
            .setAutoCancel(true)
            .build()
        val id = ids.incrementAndGet()
        manager.notify(id, notification)
        return id
    }

    companion object {
        private const val CHANNEL = "application_notification"
        private val ids = AtomicInteger()

        /** with */
        @JvmStatic
        fun f(context: Context): l = l(context)
    }
}
