/*
 * Async task that registers a NetworkStateReceiver for CONNECTIVITY_ACTION broadcasts.
 */
package com.zenvetra.khy.module.resource.task.impl

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.network.NetworkStateReceiver
import com.zenvetra.driver.common.util.DriverLogger

class NetworkTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        //注册广播
        val context: Context = BaseApplication.context
        // Registering on the application context ties the receiver to the process rather than to
        // one Activity, and each run registers a new receiver instance.
        context.registerReceiver(NetworkStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
