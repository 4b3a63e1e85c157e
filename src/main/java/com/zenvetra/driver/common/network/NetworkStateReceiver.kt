/*
 * On each connectivity-change broadcast, checks whether a usable network exists and stores the
 * matching NetworkState in the shared manager. The first such broadcast a receiver object gets
 * only clears its initial flag, so nothing is posted for it. A new value is set only when the
 * stored state differs or none exists yet.
 */
package com.zenvetra.driver.common.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            if (!initial) {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    postDisconnect()
                } else {
                    postConnect()
                }
            }
            initial = false
        }
    }

    /**
     * Held per instance, so a newly created receiver again skips its first broadcast.
     */
    var initial = true

    private fun postConnect() {
        val observable = NetworkStateManager.instance.state
        val networkState = observable.value
        if (networkState != null) {
            if (!networkState.isSuccess)
                // For example, a stored false becomes true here, while a stored true is left
                // alone, so observers are not told twice.
                NetworkStateManager.instance.state.value = NetworkState(true)
        } else {
            NetworkStateManager.instance.state.value = NetworkState(true)
        }
    }

    private fun postDisconnect() {
        val observable = NetworkStateManager.instance.state
        val networkState = observable.value
        if (networkState != null) {
            if (networkState.isSuccess)
                NetworkStateManager.instance.state.value = NetworkState(false)
        } else {
            NetworkStateManager.instance.state.value = NetworkState(false)
        }
    }
}
