/*
 * Each instance keeps the NotificationConfig from its latest start intent and attaches it to the
 * intent it binds the peer with. onStartCommand stores that config, goes foreground when a
 * notification can be built, and binds the peer only while the bound flag is clear. The connection
 * clears that flag when the peer disconnects and binds again while KeepLive.enabled holds, and
 * onDestroy unbinds only if the flag is set. When a connection is made, it makes one keepAlive
 * call on the peer's binder, and that call only writes a log line.
 */
package com.zenvetra.driver.locationsdk.keeplive.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.util.Log
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationConfig
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationFactory

/**
 * One side of the two-process guard: it runs in the foreground (when a notification is
 * configured), binds its peer through GuardAidl and binds it again whenever the peer's process
 * dies. LocalService (main process) and RemoteService (":remote") guard each other.
 */
abstract class GuardService : Service() {

    /** The service on the other side. */
    protected abstract val peerClass: Class<out Service>

    /**
     * Last config read from a start intent. A later intent without one leaves it in place, and it
     * stays null until one arrives, so buildNotification can receive null.
     */
    private var config: NotificationConfig? = null
    /**
     * True from a successful bindService call until the next disconnect or destroy. It keeps
     * repeated onStartCommand calls from binding the peer a second time.
     */
    private var bound = false

    /**
     * Every bind of this service receives this binder, and its keepAlive only logs the caller's
     * class name, package name and process id.
     */
    private val binder = object : GuardAidl.GuardStub() {
        override fun keepAlive(name: String?, packageName: String?, pid: Int) {
            Log.d(TAG, "${javaClass.simpleName}: keepAlive from $name ($packageName, pid $pid)")
        }
    }

    private val connection = object : ServiceConnection {
        // A null binder makes the keepAlive call a no-op through the safe call, and a
        // RemoteException is only logged, so the connection stays registered either way.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                GuardAidl.GuardStub.asInterface(service)
                    ?.keepAlive(this@GuardService.javaClass.simpleName, packageName, Process.myPid())
            } catch (e: RemoteException) {
                Log.e(TAG, "keepAlive failed", e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The peer's process died: bind again, which recreates it
            bound = false
            // While keep-alive is off, no rebind is made and bound stays false, so a later
            // onStartCommand can bind again.
            if (KeepLive.enabled) {
                bindPeer()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * A start intent without a config keeps the earlier one, for example on a START_STICKY
     * restart, which delivers a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        (intent?.getSerializableExtra(NotificationConfig.EXTRA_NAME) as? NotificationConfig)?.let {
            config = it
        }
        // startForeground runs only when the factory returns a notification; on null, the service
        // stays a background service.
        NotificationFactory.notificationConfig.buildNotification(this, config)?.let {
            startForeground(NotificationFactory.NOTIFICATION_ID, it)
        }
        if (KeepLive.enabled && !bound) {
            bindPeer()
        }
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // restart calls onStartCommand again with a null intent.
        return START_STICKY
    }

    private fun bindPeer() {
        val intent = Intent(this, peerClass)
        config?.let { intent.putExtra(NotificationConfig.EXTRA_NAME, it) }
        // A bind that returns false or throws SecurityException leaves bound false, so the next
        // onStartCommand tries again.
        bound = try {
            // BIND_AUTO_CREATE creates the peer if it isn't running, and BIND_ABOVE_CLIENT marks
            // the peer as more important than this service.
            bindService(intent, connection, Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT)
        } catch (e: SecurityException) {
            Log.e(TAG, "bind ${peerClass.simpleName} failed", e)
            false
        }
    }

    override fun onDestroy() {
        // unbindService runs only after a successful bind, because unbinding a connection that is
        // not registered throws IllegalArgumentException.
        if (bound) {
            bound = false
            unbindService(connection)
        }
        super.onDestroy()
    }

    companion object {
        const val TAG = "KeepLive"
    }
}
