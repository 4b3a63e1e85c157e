package com.zenvetra.khy.driver

import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.stubs.server.DriverServer
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * The backend stand-in, started once on a loopback port for the whole test run.
 */
object TestServer {
    val server: DriverServer by lazy { DriverServer().also { it.start() } }

    /** Points the app at the stand-in the way the debug screen does: ApiConfig, then the URL manager. */
    fun connect(): DriverServer {
        ApiConfig.baseUrl = server.baseUrl
        ApiConfig.webUrl = server.baseUrl + "h5/"
        ApiConfig.gatewayUrl = server.gatewayUrl
        RetrofitUrlManager.getInstance().setGlobalDomain(ApiConfig.baseUrl)
        return server
    }
}

/**
 * Signs a seeded user in through the app's own login calls and stores the session as the login
 * screens do: the token data, then the driver info.
 */
fun signIn(phone: String = "13800000001", password: String = "123456") = runBlocking {
    TestServer.connect()
    val login = LoginRepository().loginByEncryptedPassword(phone, password)
    check(login.isSuccess()) { login.message }
    UserInfoStore.saveLoginData(login.data)
    val info = LoginRepository().getDriverInfo()
    check(info.isSuccess()) { info.message }
    UserInfoStore.saveDriverBaseInfo(info.data)
}
