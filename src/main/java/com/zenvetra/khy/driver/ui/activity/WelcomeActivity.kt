/*
 * Startup screen: onCreate reads the stored login data once and hands off either to the login
 * route or to PushSessionManager.
 */
package com.zenvetra.khy.driver.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zenvetra.driver.common.router.Router
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.UserInfoStore

/**
 * 启动页：按登录状态分发到对应入口。
 */
class WelcomeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeByLoginState()
    }

    /**
     * 读取用户登录数据，按状态分发到对应入口。
     * 每个分支跳转后结束当前页。
     */
    private fun routeByLoginState() {
        val data = UserInfoStore.getUserLoginData()
        val token = data?.access_token
        // Order matters. A missing or blank token is checked first, so null data also ends in
        // goToIntro and the later branches always see non-null data. For example, a set token with
        // authStatus 2 and userIdentity 0 goes to login.
        when {
            token.isNullOrBlank() -> goToIntro()
            data?.authStatus == 1 -> goToHome()
            data?.userIdentity != 0 -> goToVerify()
            else -> goToLogin()
        }
    }

    private fun goToLogin() {
        // The login screen receives request code 1002 under login_request_code in its bundle.
        val bundle = Bundle().apply { putInt("login_request_code", 1002) }
        Router.navigateToWithBundle("/login/LoginActivity", bundle)
        finish()
    }

    private fun goToIntro() {
        PushSessionManager.logout()
        finish()
    }

    private fun goToHome() {
        PushSessionManager.navigateToMain()
        finish()
    }

    private fun goToVerify() {
        PushSessionManager.markRealNameVerified()
        finish()
    }
}
