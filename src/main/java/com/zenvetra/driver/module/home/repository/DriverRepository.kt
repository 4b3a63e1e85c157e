/*
 * Wraps driver-side API calls. Most methods fill an RqCommonModel with request fields and turn it
 * into a body with the inherited getBody. Each method then passes the apiService result, along
 * with a fallback value or a result class, to the inherited getNotNullData. Callers get back an
 * ApiResponse of the expected type. queryRegisterShips instead reuses the inherited paged waybill
 * query.
 */
package com.zenvetra.driver.module.home.repository

import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.driver.common.model.EmptyData
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.khy.module.resource.http.apiService
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.RegionData
import com.zenvetra.khy.module.resource.response.center.DriverContractDTO
import com.zenvetra.khy.module.resource.response.center.DriverRealNameAuthVO
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

open class DriverRepository : ResourceRepository() {

    /**
     * Shared by getDriverContract and isDriverVerified. Here driverId is added as a number,
     * whereas getRealNameAuthByDriverId and getAuditStatusList add it as a string.
     */
    private fun buildDriverIdModel(driverId: Long): RqCommonModel {
        val model = RqCommonModel()
        model.withNumber("driverId", driverId)
        return model
    }

    /**
     * 调用接口，无数据时返回 EmptyData
     */
    suspend fun getEmptyResult(): ApiResponse<EmptyData> {
        // The apiService call is evaluated as an argument, so it finishes before getNotNullData
        // handles its result.
        return getNotNullData(
            apiService.createCarrier(),
            EmptyData()
        )
    }

    /**
     * 获取用户实名认证信息
     */
    suspend fun getRealNameAuth(): ApiResponse<DriverRealNameAuthVO> {
        return getNotNullData(
            apiService.getDriverRealNameAuthInfo(),
            DriverRealNameAuthVO::class.java
        )
    }

    /**
     * 获取用户实名认证信息
     */
    suspend fun getRealNameAuthByDriverId(driverId: Long): ApiResponse<DriverRealNameAuthVO> {
        val map = RqCommonModel()
        map.withString("driverId", driverId.toString())
        return getNotNullData(
            apiService.getDriverRealNameAuthInfoByBody(getBody(map)),
            DriverRealNameAuthVO::class.java
        )
    }

    /**
     * 获取司机合同信息
     */
    suspend fun getDriverContract(driverId: Long): ApiResponse<DriverContractDTO> {
        val map = buildDriverIdModel(driverId)
        val body = getBody(map)
        return getNotNullData(
            apiService.searchDriverContractList(body),
            DriverContractDTO::class.java
        )
    }

    /**
     * 获取区域列表
     */
    suspend fun getRegionList(): ApiResponse<List<RegionData>> {
        // The fallback is a new empty list whose element type is inferred from the declared return
        // type.
        return getNotNullData(apiService.getRegions(), arrayListOf())
    }

    /**
     * 按审核状态获取列表，auditStatus 为 null 时不作为查询条件
     */
    suspend fun getAuditStatusList(
        auditStatus: Int?,
        driverId: Long
    ): ApiResponse<List<Any>> {
        val map = RqCommonModel()
        // Example: auditStatus 1 and driverId 42 send auditStatus "1" and driverId "42". When
        // auditStatus is null, only driverId is sent.
        auditStatus?.let {
            map.withString("auditStatus", it.toString())
        }
        map.withString("driverId", driverId.toString())
        val body = getBody(map)
        return getNotNullData(
            apiService.searchTrucks(body),
            arrayListOf()
        )
    }

    /**
     * 按身份证号查询，incomeType 固定传 0
     */
    suspend fun getDriverIdCardInfo(driverIdCard: String): ApiResponse<String> {
        val map = RqCommonModel()
        map.withString("driverIdCard", driverIdCard)
        map.withNumber("incomeType", 0)
        val body = getBody(map)
        return getNotNullData(
            apiService.searchBalance(body),
            ""
        )
    }

    /**
     * Sends driverId as a number to the contract validation call and passes false as the fallback
     * to getNotNullData.
     */
    suspend fun isDriverVerified(driverId: Long): ApiResponse<Boolean> {
        val map = buildDriverIdModel(driverId)
        val body = getBody(map)
        return getNotNullData(
            apiService.validateDriverContract(body),
            false
        )
    }

    /**
     * 查询需要注册定位的运单（按运输状态分页）
     */
    suspend fun queryRegisterShips(
        pageNum: Int,
        pageSize: Int,
        param: String,
        status: Int
    ): ApiResponse<ApiPagerResponse<WayBillData>> {
        // Only status is passed by name, as transportCollectionStatus. pageNum, pageSize and param
        // go by position to the inherited getWayBillList.
        return getWayBillList(pageNum, pageSize, param, transportCollectionStatus = status)
    }
}
