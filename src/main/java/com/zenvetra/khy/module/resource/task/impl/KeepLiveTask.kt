/*
 * Async task that starts the location SDK's keep-alive service in ENERGY run mode. It passes a
 * foreground notification titled with the app name and showing the shared notification icon.
 * Unlike most tasks here, it writes no start-time log line.
 */
package com.zenvetra.khy.module.resource.task.impl

import android.content.Context
import android.content.Intent
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.config.ForegroundNotification
import com.zenvetra.driver.locationsdk.keeplive.config.KeepLiveService
import com.zenvetra.driver.locationsdk.keeplive.config.ReceiverCallback
import com.zenvetra.khy.module.resource.ResourceIds

class KeepLiveTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        // The callback ignores both its context and intent, so null arguments are harmless.
        val resultIntent = ForegroundNotification(
            AppInfoUtils.getAppName(BaseApplication.instance),
            "定位",
            ResourceIds.DrawableIds.notificationIcon,
            object : ReceiverCallback {
                // Tapping the foreground notification opens the home screen
                override fun onReceive(context: Context?, intent: Intent?) {
                    Router.navigate("/home/MainActivity")
                }
            }

        )
        // Both lifecycle callbacks are empty, so start and stop events are not acted on.
        KeepLive.start(
            BaseApplication.instance, KeepLive.RunMode.ENERGY,
            resultIntent, object : KeepLiveService {
                //运行中
                override fun onStart() {
                }

                //停止运行
                override fun onStop() {

                }
            })
    }
}
