/*
 * Starts keep-alive services from the app's main process and, when the location proxy has all its
 * settings, schedules the first alarm 3 s out. start stores the notification, service and run mode
 * in shared object fields, then picks a launch path by API level. From API 21 it starts a job
 * handler service, launched as a foreground service from API 26. Below API 21 it starts a local
 * and a remote service, each given the notification config. enabled changes only through
 * enableKeepLive, and start does not read it.
 */
package com.zenvetra.driver.locationsdk.keeplive

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.keeplive.config.ForegroundNotification
import com.zenvetra.driver.locationsdk.keeplive.config.KeepLiveService
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationConfig
import com.zenvetra.driver.locationsdk.keeplive.service.JobHandlerService
import com.zenvetra.driver.locationsdk.keeplive.service.LocalService
import com.zenvetra.driver.locationsdk.keeplive.service.RemoteService

/**
 * 保活管理
 */
object KeepLive {
    /**
     * 是否可以使用双核守护，默认启用
     */
    var enabled = true

    /**
     * 前台服务配置
     */
    @JvmField
    var foregroundNotification: ForegroundNotification? = null
    /**
     * 常驻进程
     */
    var keepLiveService: KeepLiveService? = null

    /**
     * Stays null until start runs in the main process.
     */
    var runMode: RunMode? = null

    /**
     * 设置是否可以使用双核守护(默认启用)
     */
    fun enableKeepLive(enable: Boolean) {
        enabled = enable
    }

    /**
     * 判断是否是应用主进程
     */
    private fun isMainProcess(application: Application): Boolean {
        // Finds this process's name by matching its pid in the running-process list; the main
        // process is the one named after the package.
        val pid = Process.myPid()
        val activityManager =
                application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null && activityManager.runningAppProcesses != null) {
            // If no entry matches, name stays empty and the comparison returns false.
            var name: String? = ""
            for (process in activityManager.runningAppProcesses) {
                if (process.pid == pid) {
                    name = process.processName
                    break
                }
            }
            return name == application.packageName
        }
        // A missing ActivityManager or process list counts as not the main process, so start does
        // nothing.
        return false
    }

    fun start(
        application: Application,
        runMode2: RunMode,
        foregroundNotification2: ForegroundNotification,
        keepLiveService2: KeepLiveService
    ) {
        //只能在主进程中执行
        if (!isMainProcess(application)) {
            // Any other process of the app returns here without storing the config or starting a
            // service.
            return
        }
        foregroundNotification = foregroundNotification2
        keepLiveService = keepLiveService2
        this.runMode = runMode2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API 21
            //设置最普通的服务端onn-stop类型Service
            val jobIntent = Intent(application, JobHandlerService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a background app cannot start a plain service; a service started
                // this way must call startForeground soon or the system stops it.
                application.startForegroundService(jobIntent)
            } else {
                application.startService(jobIntent)
            }
        } else {
            val local = Intent(application, LocalService::class.java)
            // One config object goes into both intents under the key "notificationConfig", which
            // the services must read with the same key.
            val config: NotificationConfig = NotificationConfig(foregroundNotification2)
            local.putExtra("notificationConfig", config)
            val remote = Intent(application, RemoteService::class.java)
            remote.putExtra("notificationConfig", config)
            application.startService(local)
            application.startService(remote)
        }

        val locationOpenApiProxy = LocationOpenApiProxy

        // The alarm is scheduled only when all four proxy values are non-empty; TextUtils.isEmpty
        // treats null as empty.
        if(!TextUtils.isEmpty(locationOpenApiProxy.appId)
            && !TextUtils.isEmpty(locationOpenApiProxy.appSecurity)
            && !TextUtils.isEmpty(locationOpenApiProxy.enterpriseSenderCode)
            && !TextUtils.isEmpty(locationOpenApiProxy.environment)
        ){
            // This check runs outside AlarmHelper's lock; startAlarm repeats it under the lock, so
            // a race here costs at most a redundant call.
            if(!AlarmHelper.started){
                AlarmHelper.startAlarm(application.applicationContext, 3000L)
            }
        }


    }

    /**
     * 运行的模式
     */
    enum class RunMode {
        ENERGY,

        ROGUE
    }


}
