package com.zenvetra.khy.driver

import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.stubs.server.DriverServer
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import java.net.ServerSocket

/**
 * The backend stand-in on a loopback port, started from its seed for each test that uses it, so no
 * test sees what another one changed. It keeps its first port, which clients built earlier still hold.
 */
object TestServer {
    private var running: DriverServer? = null
    private val port by lazy { ServerSocket(0).use { it.localPort } }
    val server: DriverServer get() = running ?: DriverServer().also { it.start(port); running = it }

    fun stop() {
        running?.shutdown()
        running = null
    }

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
