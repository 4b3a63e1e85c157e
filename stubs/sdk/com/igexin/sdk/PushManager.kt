// Stand-in for the Getui push SDK (not rebuilt): a local push service. initialize() gives the app
// a client id (kept in SharedPreferences) and reports it to the app's GTIntentService; alias
// binding is recorded, and alias binding and feedback are answered with command results; ShellTest
// hands a pass-through payload to the service with deliverTransmit() (nothing else delivers
// pushes). Callbacks run on the main looper (under Robolectric: idle the main looper after a call).
package com.igexin.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage
import java.util.UUID

class PushManager private constructor() {
    private var app: Context? = null
    private var clientId: String? = null
    private var service: GTIntentService? = null
    private var sn = 0
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** The alias bound by the last successful bindAlias (null when none). */
    var boundAlias: String? = null
        private set

    fun initialize(context: Context) {
        val ctx = context.applicationContext ?: context
        app = ctx
        val prefs = ctx.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE)
        val cid = prefs.getString("cid", null) ?: UUID.randomUUID().toString().replace("-", "")
            .also { prefs.edit().putString("cid", it).apply() }
        clientId = cid
        dispatch { s -> s.onReceiveServicePid(s, Process.myPid()) }
        dispatch { s -> s.onReceiveClientId(s, cid) }
        dispatch { s -> s.onReceiveOnlineState(s, true) }
    }

    fun getClientid(context: Context): String? = clientId

    fun bindAlias(context: Context, alias: String?): Boolean {
        if (clientId == null || alias.isNullOrBlank()) return false
        boundAlias = alias
        val msg = BindAliasCmdMessage(nextSn(), "0")
        dispatch { s -> s.onReceiveCommandResult(s, msg) }
        return true
    }

    fun unBindAlias(context: Context, alias: String?, isSeft: Boolean): Boolean {
        if (clientId == null || alias.isNullOrBlank()) return false
        val ok = alias == boundAlias
        if (ok) boundAlias = null
        val msg = UnBindAliasCmdMessage(nextSn(), if (ok) "0" else "30002")
        dispatch { s -> s.onReceiveCommandResult(s, msg) }
        return true
    }

    fun sendFeedbackMessage(context: Context, taskid: String?, messageid: String?, actionid: Int): Boolean {
        val cid = clientId ?: return false
        if (taskid.isNullOrEmpty() || messageid.isNullOrEmpty()) return false
        val msg = FeedbackCmdMessage(appId(), taskid, actionid.toString(), "0", System.currentTimeMillis(), cid)
        dispatch { s -> s.onReceiveCommandResult(s, msg) }
        return true
    }

    /** Test hook: a pass-through message arrives with [payload]; false before initialize. */
    fun deliverTransmit(context: Context, payload: ByteArray?): Boolean {
        val cid = clientId ?: return false
        val n = nextSn()
        val msg = GTTransmitMessage(appId(), "task-$n", "msg-$n", payload, context.packageName, cid)
        dispatch { s -> s.onReceiveMessageData(s, msg) }
        return true
    }

    private fun nextSn() = (++sn).toString()

    private fun appId(): String = app?.let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("PUSH_APPID")
    } ?: ""

    private fun dispatch(call: (GTIntentService) -> Unit) {
        main.post { findService()?.let(call) }
    }

    private fun findService(): GTIntentService? {
        service?.let { return it }
        val ctx = app ?: return null
        val cls = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SERVICES)
            .services.orEmpty()
            .mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
            .firstOrNull { GTIntentService::class.java.isAssignableFrom(it) }
            ?.asSubclass(GTIntentService::class.java)
        return cls?.getDeclaredConstructor()?.newInstance()?.also { it.start(ctx); service = it }
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
