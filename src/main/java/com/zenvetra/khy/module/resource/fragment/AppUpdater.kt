/*
 * Decides whether to offer an app update and runs the download once the user accepts. checkUpdate
 * skips missing URLs, versions that are already current and prompts dismissed recently, then shows
 * UpdateDialog with an UpdateDialogListener attached. The listener calls startDownload, which
 * configures the download manager and requests the .md5 file stored next to the APK.
 * Md5CheckCallback starts the download on the main thread when that request ends. The prompt
 * throttling state lives in MmkvStore keys that shouldNotify reads and writes.
 */
package com.zenvetra.khy.module.resource.fragment

import android.app.Activity
import com.azhon.appupdate.config.UpdateConfiguration
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.dialog.AppUpdateListener
import com.zenvetra.khy.module.resource.dialog.UpdateDialog
import com.zenvetra.khy.module.resource.model.AppVersionData
import f.b.a.d.b
import f.b.a.e.a_2
import java.io.IOException
import kotlin.math.abs
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AppUpdater {

    private const val TAG = "app_update"

    /**
     * Throttle window for repeating a non-forced prompt. It is 604,800,000 ms, which still fits in
     * an Int.
     */
    const val ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000

    private fun startDownload(
        activity: Activity,
        data: AppVersionData,
        forceUpdate: Boolean,
        downloadListener: b,
    ) {
        val manager = a_2.p(activity)
        manager.w(BaseApplication.buildConfig.appName + ".apk") //设置保存的文件名
            .y(data.url) //设置apk下载地址
            .E(BaseApplication.appLogoResId) //通知栏小图标
            .D(true)
            .B(buildConfig(data)) //设置一些升级SDK的配置信息
            .z(Int.MIN_VALUE)
            .A(data.version)
            .u(data.content)
        // Only a forced update passes the dialog in as downloadListener. A normal update keeps the
        // default configuration.
        if (forceUpdate) {
            val config = buildConfig(data)
                .y(downloadListener) //设置自定义的下载进度UI界面
                .z(false)
            manager.B(config) //设置一些升级SDK的配置信息
        } else {
            manager.B(buildConfig(data)) //设置一些升级SDK的配置信息
        }

        // 先请求安装包的 md5，无论成功与否都开始下载
        OkHttpClient.Builder().build().newCall(Request.Builder().url(data.url + ".md5").get().build())
            .enqueue(Md5CheckCallback(manager))
    }

    private fun buildConfig(data: AppVersionData) = UpdateConfiguration()
        .s(AppInfoUtils.isDebugBuild()) //是否打印debug日志
        .v(true)
        .A(true)
        .z(true)
        .t(data.force == 1) //强制更新模式

    /**
     * 获取是否需要显示更新提醒
     *
     * @param data 版本数据
     * @return true 显示，false 不显示
     */
    private fun shouldNotify(data: AppVersionData): Boolean {
        // The version data is stored on every call, before any throttling check.
        MmkvStore.put("app_update_version_data", data)
        val appNotification = MmkvStore.getBoolean("app_update_notification", false)
        val appNotificationVersion = MmkvStore.getString("app_update_notification_version", "")
        val appNotificationTime = MmkvStore.getLong("app_update_notification_time", 0)
        DriverLogger.debugTagged(
            TAG,
            "showDownload:: appNotification = $appNotification,appNotificationVersion = $appNotificationVersion , appNotificationTime = $appNotificationTime"
        )
        //是否到了通知时间
        val currentTimeMillis = System.currentTimeMillis()
        //没有强制更新，且没有到通知时间，不弹出更新框
        if (data.force == 0 && appNotification && appNotificationVersion == data.version && abs(currentTimeMillis - appNotificationTime) < ONE_WEEK_MILLIS) {
            // Example: with force 0 and the same version prompted 3 days ago, 259,200,000 <
            // 604,800,000, so no prompt is shown. After 8 days, with a new version, or with force
            // 1, the code falls through. abs also counts a negative difference from a clock set
            // backwards.
            return false
        }
        // Recording the prompt restarts the one-week window for this version.
        MmkvStore.put("app_update_notification", true)
        MmkvStore.put("app_update_notification_version", data.version)
        MmkvStore.put("app_update_notification_time", System.currentTimeMillis())
        return true
    }

    fun checkUpdate(activity: Activity, data: AppVersionData, showDownload: Boolean = false) {
        DriverLogger.debugTagged(TAG, data.toString())
        //没有地址，不更新
        if (data.url.isNullOrBlank()) return
        //最新版本，不更新
        if (VersionChecker.isVersionUpToDate(BaseApplication.buildConfig.versionName, data.version)) return
        //不需要通知，且不强制显示，不更新
        if (!shouldNotify(data) && !showDownload) return
        // shouldNotify runs before showDownload is checked, so even a display requested by the
        // caller records the prompt time and version.
        val dialog = UpdateDialog(activity, data)
        dialog.setOnAppUpdateEventListener(UpdateDialogListener(activity, data, dialog))
        dialog.show() //显示自定义的版本更新界面
    }

    /**
     * Because the manager is nullable, both callbacks do nothing when it is null.
     */
    class Md5CheckCallback(private val manager: a_2?) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // A failed md5 request still starts the download. Posting moves the call off the
            // OkHttp callback thread onto the main thread.
            BaseApplication.instance.mainHandler.value.post(object : Runnable {
                override fun run() {
                    manager?.d()
                }
            })
        }

        override fun onResponse(call: Call, response: Response) {
            // A successful body is read as a string and handed to the manager. An unsuccessful
            // response is closed so its connection is released.
            if (response.isSuccessful) {
                manager?.v(response.body?.string())
            } else {
                response.close()
            }
            BaseApplication.instance.mainHandler.value.post(object : Runnable {
                override fun run() {
                    manager?.d()
                }
            })
        }

    }

    class UpdateDialogListener(
        private val activity: Activity,
        private val data: AppVersionData,
        private val dialog: UpdateDialog,
    ) : AppUpdateListener {
        /**
         * Both paths start the same download. Only the force flag differs, and it decides whether
         * the dialog becomes the download listener.
         */
        override fun onForceUpdate() { //更新
            startDownload(activity, data, true, dialog) //开始下载新版本
        }

        override fun onNormalUpdate() {
            startDownload(activity, data, false, dialog) //开始下载新版本
        }
    }

}
