/*
 * A login-manager provider registered with ARouter under a route path. init only logs, and logout
 * logs and then hands off to PushSessionManager.logout.
 */
package com.zenvetra.driver.module.login.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.arouter.loginManager.ILoginManagerProvider
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.fragment.PushSessionManager

@Suppress("unused")
@Route(path = "/login/service/router/path/login_manager")
class LoginManagerService : ILoginManagerProvider {
    private val tag = "LoginManagerService"
    /**
     * The simple name of the runtime class, used as a prefix in log messages.
     */
    private val className = javaClass.simpleName

    override fun init(context: Context?) {
        DriverLogger.debugTagged(tag, "$className::init")
    }

    override fun logout() {
        DriverLogger.debugTagged(tag, "$className::loginExit")
        PushSessionManager.logout()
    }
}
