package com.zenvetra.khy.driver.ui.test

import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.khy.driver.R
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import f.b.a.e.a_2

/**
 * 测试页：APK 下载与升级弹窗。
 */
class AppUpdateActivity : BaseActivity() {

    /**
     * The latest release the app's own version check answered: both buttons take the apk address
     * from it, so no download goes to a written address. Null until the server has answered.
     */
    private var versionData: AppVersionData? = null

    override fun layoutId(): Int = R.layout.activity_app_update

    override fun initData() {
        val versionModel = ViewModelProvider(this)[ResourceViewModel::class.java]
        versionModel.appVersionLiveData.observe(this) { versionData = it }
        versionModel.checkAppVersion()
    }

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
        val url = versionData?.url ?: return
        // The calls run in order on what a_2.p(this) returns, with d() last.
        a_2.p(this)
                .w(name)
                .y(url)
                .E(R.mipmap.ic_launcher)
                .d()
    }

    private fun showUpdateDialog() {
        val appVersionData = versionData ?: return
        AppUpdater.checkUpdate(this, appVersionData)
    }
}
