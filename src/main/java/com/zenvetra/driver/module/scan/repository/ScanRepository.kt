/*
 * Looks up a shipping bill. queryBill packs the user's latitude, longitude and bill id into a
 * request model through buildRequest, wraps it with getBody, sends it through
 * apiService.getShippingBillDetail and returns the reply through getNotNullData typed as
 * EmptyData.
 */
package com.zenvetra.driver.module.scan.repository

import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.driver.common.model.EmptyData
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.http.apiService

class ScanRepository : ResourceRepository() {
    /**
     * 根据id查询出货单
     * @param shippingBillId 出货单id
     * @param userLat 用户纬度
     * @param userLng 用户经度
     */
    suspend fun queryBill(
        userLat: Double? = 0.0,
        userLng: Double? = 0.0,
        shippingBillId: Long? = 0L
    ): ApiResponse<EmptyData> {
        val body = getBody(
            buildRequest(
                userLat,
                userLng,
                shippingBillId
            )
        )
        val response = apiService.getShippingBillDetail(body)
        return getNotNullData(response, EmptyData::class.java)
    }

    private fun buildRequest(
        userLat: Double? = 0.0,
        userLng: Double? = 0.0,
        shippingBillId: Long? = 0L
    ) = RqCommonModel().apply {
        // Null coordinates or ids are passed to withNumber as they are, because the 0.0 and 0L
        // defaults apply only when an argument is left out, not when null is given.
        withNumber("userLat", userLat)
        withNumber("userLng", userLng)
        withNumber("shippingBillId", shippingBillId)
    }
}
