package com.zenvetra.khy.driver

import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.stubs.server.DriverServer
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
