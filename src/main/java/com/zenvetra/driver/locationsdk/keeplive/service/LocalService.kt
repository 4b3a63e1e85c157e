/*
 * Main-process side of the guard pair, which adds start and stop reports to the GuardService
 * behaviour. The working flag turns repeated onStartCommand calls into a single onStart, and
 * onDestroy pairs it with one onStop. The base class's binding and foreground steps run before
 * onStart is reported.
 */
package com.zenvetra.driver.locationsdk.keeplive.service

import android.app.Service
import android.content.Intent
import com.zenvetra.driver.locationsdk.keeplive.KeepLive

/**
 * 本地守护服务（主进程），与 RemoteService 互相守护；运行状态通知 KeepLive.keepLiveService
 */
class LocalService : GuardService() {

    override val peerClass: Class<out Service> = RemoteService::class.java

    private var working = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = super.onStartCommand(intent, flags, startId)
        if (!working) {
            working = true
            KeepLive.keepLiveService?.onStart()
        }
        return result
    }

    override fun onDestroy() {
        if (working) {
            working = false
            KeepLive.keepLiveService?.onStop()
        }
        super.onDestroy()
    }
}
