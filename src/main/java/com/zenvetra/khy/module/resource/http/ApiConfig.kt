package com.zenvetra.khy.module.resource.http

import com.zenvetra.driver.arouter.IntentKeys
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.MmkvStore

/**
 * The servers and header values that the requests use: the build's own (the manifest meta-data
 * that BaseApplication.buildConfig holds) unless the debug screen stored others under its keys.
 */
object ApiConfig {
    var baseUrl: String = stored(IntentKeys.apiBaseUrlKey) ?: BaseApplication.buildConfig.httpUrl
    var webUrl: String = stored(IntentKeys.apiWebUrlKey) ?: BaseApplication.buildConfig.httpWebUrl
    var tenantId: String = stored(IntentKeys.apiHeadTenantIdKey) ?: "1"
    var platformId: String = stored(IntentKeys.apiHeadPlatformIdKey) ?: "1"
    var userType: String = stored(IntentKeys.apiHeadUserTypeKey) ?: "3"
    var apiVersion: String = stored(IntentKeys.apiHeadApiVersionKey) ?: ""

    /**
     * The gateway's base URL when one is stored; otherwise ApiServices picks the build's gateway.
     */
    var gatewayUrl: String? = stored("api_gateway_url")

    private fun stored(key: String): String? = MmkvStore.getString(key).ifBlank { null }
}
