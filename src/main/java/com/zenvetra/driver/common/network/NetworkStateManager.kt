/*
 * Keeps one process-wide holder of the latest NetworkState, which the connectivity receiver writes
 * and other code reads through value.
 */
package com.zenvetra.driver.common.network

import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter

import kotlin.LazyThreadSafetyMode

class NetworkStateManager private constructor() {

    val state : SingleClickAdapter<NetworkState> = SingleClickAdapter()

    companion object {
        // The synchronized lazy builds the manager once, even if threads race on first access.
        val instance : NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}
