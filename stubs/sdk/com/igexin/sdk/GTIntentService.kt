// Stand-in for the Getui push SDK (not rebuilt): the service the app extends to receive push
// events. The stand-in PushManager creates one instance on the application context and calls
// these callbacks on the main looper.
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

abstract class GTIntentService : Service() {
    internal fun start(base: Context) {
        attachBaseContext(base)
        onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    abstract fun onReceiveServicePid(context: Context, pid: Int)
    abstract fun onReceiveClientId(context: Context, clientid: String)
    abstract fun onReceiveMessageData(context: Context, msg: GTTransmitMessage)
    abstract fun onReceiveOnlineState(context: Context, online: Boolean)
    abstract fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage)
    abstract fun onNotificationMessageArrived(context: Context, message: GTNotificationMessage)
    abstract fun onNotificationMessageClicked(context: Context, message: GTNotificationMessage)
}
