/*
 * Picks the startup destination from the stored login data. With no login data or no access token
 * it calls navigateRegister, and with a token and authStatus 1 it goes home. Otherwise it fetches
 * driver info and chooses home or navigateLogin from the server's real-name status. Each
 * navigation helper calls PushSessionManager and then finish.
 */
package com.zenvetra.khy.driver.splash

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

/**
 * 启动页
 * 功能:
 * 1. 检查会话
 */
class SplashActivity : ResourceViewModel() {

    /**
     * 跳转到 主页
     */
    private fun navigateHome() {
        PushSessionManager.navigateToMain()
        finish()
    }

    /**
     * 跳转到 登录
     */
    private fun navigateLogin() {
        PushSessionManager.markRealNameVerified()
        finish()
    }

    /**
     * 跳转到 注册页面
     */
    private fun navigateRegister() {
        PushSessionManager.logout()
        finish()
    }

    /**
     * 检查实名认证状态，已认证则保存司机信息并跳转到主页，否则调用 navigateLogin
     */
    private fun checkAuthStatus() {
        requestWithDefaultHandlers(
            requestBlock = { repository.getDriverInfo() },
            onSuccess = { dataVO ->
                if (dataVO.realNameAuthVO?.authStatus == 1) {
                    UserInfoStore.saveDriverBaseInfo(dataVO)
                    navigateHome()
                } else {
                    navigateLogin()
                }
            }
        )
    }

    /**
     * 会话检查
     */
    fun checkSession() {
        DriverLogger.debug("WelcomeViewModel::time = ${System.currentTimeMillis()}")

        UserInfoStore.getUserLoginData()?.let {
            val accessToken = it.access_token
            if (!accessToken.isNullOrBlank()) {
                val status = it.authStatus
                // A null stored status is treated as unverified and checked again against the
                // server.
                if (status == null || status != 1) {
                    checkAuthStatus()
                } else {
                    navigateHome()
                }
                // Returns here so a session with a token never reaches navigateRegister below.
                return
            }
        }

        navigateRegister()
    }
}
