package com.zenvetra.khy.driver.ui.test

import android.widget.Button
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.khy.driver.R
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.model.AppVersionData
import f.b.a.e.a_2

/**
 * 测试页：APK 下载与升级弹窗。
 */
class AppUpdateActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_app_update

    override fun createObserver() {
        // Each button delegates to a public method, so the same actions can also be called
        // directly.
        findViewById<Button>(R.id.btn_down1)!!.setOnClickListener { onDownloadOneClick() }
        findViewById<Button>(R.id.btn_down2)!!.setOnClickListener { onDownloadTwoClick() }
    }

    /** 下载测试 APK。 */
    fun onDownloadOneClick() {
        downloadTestApk()
    }

    /** 触发升级弹窗。 */
    fun onDownloadTwoClick() {
        showUpdateDialog()
    }

    private fun downloadTestApk() {
        val name = "test1.apk"
        val url = "https://apk-bucket.example/prod/apk/app_release/app.apk"
        // The calls run in order on what a_2.p(this) returns, with d() last.
        a_2.p(this)
                .w(name)
                .y(url)
                .E(R.mipmap.ic_launcher)
                .d()
    }

    private fun showUpdateDialog() {
        // The third argument is null, and the release notes are two lines joined by a newline.
        val appVersionData = AppVersionData("1.2.0", "https://apk-bucket.example/prod/apk/app_release/app.apk", null, "1.修复图片\n2.修复测试")
        AppUpdater.checkUpdate(this, appVersionData)
    }
}
