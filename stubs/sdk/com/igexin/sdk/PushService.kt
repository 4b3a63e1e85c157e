// Stand-in for the Getui push SDK (not rebuilt): the SDK's core service, which the app subclasses
// for its manifest. The stand-in's push work happens in PushManager, so this service only exists
// (it starts, binds to nothing and does no work).
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
