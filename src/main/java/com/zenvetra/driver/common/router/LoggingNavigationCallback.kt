/*
 * Logs each ARouter navigation event (route found, route lost, arrival, interception) under the
 * "ARouter" tag, together with the postcard's text. Router passes it as the default callback for
 * its navigate calls.
 */
package com.zenvetra.driver.common.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.zenvetra.driver.common.util.DriverLogger

/**
 * example logging callback, override the method
 */
class LoggingNavigationCallback : NavigationCallback {
    override fun onFound(postcard: Postcard?) {
        // A null postcard logs as "onFound::null" because string concatenation turns null into
        // "null".
        DriverLogger.debugTagged("ARouter","onFound::"+ postcard?.toString())
    }

    override fun onLost(postcard: Postcard?) {
        DriverLogger.debugTagged("ARouter","onLost::"+ postcard?.toString())
    }

    override fun onArrival(postcard: Postcard?) {
        DriverLogger.debugTagged("ARouter","onArrival::"+ postcard?.toString())
    }

    override fun onInterrupt(postcard: Postcard?) {

        DriverLogger.debugTagged("ARouter","onInterrupt::"+ postcard?.toString())

    }

}
