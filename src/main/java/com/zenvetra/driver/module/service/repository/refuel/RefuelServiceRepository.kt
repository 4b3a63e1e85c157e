/*
 * Wraps two gaeaApiService calls. One posts a page name, sp code and sp owner id to get a gas H5
 * address. The other posts an empty JSON object to get the service list. Both pass the caller's
 * token, and only the list call replaces null data with a default.
 */
package com.zenvetra.driver.module.service.repository.refuel

import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.khy.module.resource.http.gaeaApiService
import com.zenvetra.khy.module.resource.model.GasSpH5AddressData
import com.zenvetra.khy.module.resource.model.RefuelServiceData
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.api.ApiServiceResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 加油服务
 */
class RefuelServiceRepository : ResourceRepository() {

    /**
     * 返回数据为空时，用默认数据代替
     */
    private fun <T> ApiServiceResponse<T>.withFallback(defaultData: T) =
        if (this.data == null) {
            // Keeps biz_code and biz_message and swaps only the data; for example, a response with
            // null data becomes one with the same codes and an empty list.
            ApiServiceResponse(
                biz_code, biz_message, defaultData
            )
        } else this

    /**
     * 获取加油地址
     */
    suspend fun fetchGasSpAddress(
        page_name: String,
        sp_code: String,
        sp_owner_id: String,
        token: String
    ): ApiServiceResponse<GasSpH5AddressData?> {
        return gaeaApiService.getGasSpAddress(
            body = getBody(RqCommonModel().apply {
                withString("page_name", page_name)
                withString("sp_code", sp_code)
                withString("sp_owner_id", sp_owner_id)
            }),
            token = token,
        )
    }

    /**
     * 加油服务列表
     */
    suspend fun fetchRefuelServices(
        token: String
    ): ApiServiceResponse<MutableList<RefuelServiceData?>?> {

        // Callers get an empty mutable list instead of null data, although the list may still hold
        // null items.
        return gaeaApiService.getGasSpList(
            body = "{}".toRequestBody("application/json; charset=UTF-8".toMediaType()),
            token = token,
        ).withFallback(arrayListOf())
    }
}
