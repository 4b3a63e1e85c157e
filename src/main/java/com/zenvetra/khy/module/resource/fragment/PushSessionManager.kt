/*
 * Ties the push SDK alias to the user's phone number and undoes it on logout. navigateToMain binds
 * the alias and sets the crash-report user id before opening the main screen. logout unbinds the
 * alias, then clears MMKV storage and the web storage and cookies of both the system WebView and
 * the Tencent web SDK. Finally it routes to the login screen.
 */
package com.zenvetra.khy.module.resource.fragment

import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.MmkvStore

/**
 * 个推绑定与解绑管理
 *
 */
object PushSessionManager {
    private const val TAG = "GT-PUSH"

    private fun clearWebData() {
        WebStorage.getInstance().deleteAllData()
        CookieSyncManager.createInstance(BaseApplication.context)
        CookieManager.getInstance().run {
            // With null callbacks, the cookie removals report nothing back. flush writes the
            // cookie store out to storage.
            removeSessionCookies(null)
            removeAllCookies(null)
            flush()
        }
    }

    private fun clearAllData() {
        clearTencentWebData()
        clearWebData()
    }

    private fun clearTencentWebData() {
        com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData()
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaseApplication.context)
        com.tencent.smtt.sdk.CookieManager.getInstance().run {
            removeSessionCookies(null)
            removeAllCookies(null)
            flush()
        }
    }

    /**
     * 解除个推账号bindAlias信息
     */
    fun unbindPushAlias() {
        // The phone number is read for unbinding and logging before MmkvStore.clearAll runs.
        val unBindAliasFlag = PushManager.getInstance().unBindAlias(BaseApplication.context,
            UserInfoStore.getUserPhone(),
            false)
        DriverLogger.debugTagged(TAG, "unBindAlias = $unBindAliasFlag,phone = ${UserInfoStore.getUserPhone()}")
        MmkvStore.clearAll()
        // 清除与Web端数据
        clearAllData()
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Local data is cleared before the login route opens. Every other activity is finished
        // after that, which leaves LoginActivity.
        unbindPushAlias()
        Router.navigate("/login/LoginActivity")
        ActivityStack.finishAllExceptName("LoginActivity")
    }

    /**
     * 实名认证
     */
    fun markRealNameVerified() {
        // This only opens the web page keyed by real_name_verified and changes no local state.
        WebUrls.jumpWebPage("real_name_verified")
    }

    /**
     * 进入主页
     *
     * @param bundle bundle
     */
    fun navigateToMain(bundle: Bundle? = null) {
        val clientID = PushManager.getInstance().getClientid(BaseApplication.context)
        // An empty client id skips alias binding. The crash-report user id and the navigation
        // happen either way.
        if (!TextUtils.isEmpty(clientID)) {
            val bindSucFlag = PushManager.getInstance().bindAlias(BaseApplication.context,
                UserInfoStore.getUserPhone())
            DriverLogger.debugTagged(TAG, "bindAlias = $bindSucFlag,phone = ${UserInfoStore.getUserPhone()}")
        }
        CrashReport.setUserId(UserInfoStore.getUserPhone())
        Router.navigate("/home/MainActivity", bundle)
    }
}
