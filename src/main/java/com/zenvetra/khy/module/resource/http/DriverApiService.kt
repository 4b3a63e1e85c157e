/*
 * Declares the Retrofit endpoints the driver app calls, grouped by area: base services, account
 * and auth, driver info, waybills, trucks, balance, contracts, carriers, bank accounts, settings
 * and tax-source config. Retrofit generates the implementation, and each suspend method sends one
 * HTTP request to a path relative to the Retrofit instance's base URL. It decodes the response
 * body into ApiResponse of the stated payload type. Input arrives in one of three shapes: a
 * RequestBody built by the caller, a form field map, or a multipart file part. A non-2xx status
 * throws from the suspend call instead of returning an ApiResponse.
 */
package com.zenvetra.khy.module.resource.http

import com.zenvetra.driver.common.model.EmptyData
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.response.PlatformConfigData
import com.zenvetra.khy.module.resource.response.RegionData
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import com.zenvetra.khy.module.resource.response.ThumbnailFileData
import com.zenvetra.khy.module.resource.response.TransportBillDetailData
import com.zenvetra.khy.module.resource.response.UploadFileData
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO
import com.zenvetra.khy.module.resource.response.center.DriverContractDTO
import com.zenvetra.khy.module.resource.response.center.DriverRealNameAuthVO
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * @desc Retrofit API 服务接口
 */
interface DriverApiService {

    // ============================================================
    // 基础服务
    // ============================================================

    @GET("driver-center/open/getPlatformConfig")
    suspend fun getPlatformConfig(): ApiResponse<PlatformConfigData>

    /**
     * The caller serializes the query into the body, and the content type comes from that
     * RequestBody, not from this declaration.
     */
    @POST("basic-ability/open/getNewAppVersion")
    suspend fun getNewAppVersion(@Body body: RequestBody): ApiResponse<AppVersionData>

    /**
     * This is a POST with no parameters, so Retrofit sends an empty body, and the payload is a
     * plain list rather than a pager.
     */
    @POST("basic-ability/getRegion")
    suspend fun getRegions(): ApiResponse<List<RegionData>>

    @Multipart
    @POST("basic-ability/file/uploadFile")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<UploadFileData>

    @POST("basic-ability/file/getThumbnailFileTemporaryUrl")
    suspend fun getThumbnailFileUrl(@Body body: RequestBody): ApiResponse<ThumbnailFileData>

    /**
     * The payload is a bare String, so the report result is not decoded into a model.
     */
    @POST("supervision/data/report/loadAndUnloadPositionMessage")
    suspend fun reportLoadAndUnloadPosition(@Body body: RequestBody): ApiResponse<String>

    // ============================================================
    // 认证服务
    // ============================================================

    @FormUrlEncoded
    @POST("account-platform/oauth/token")
    suspend fun requestOAuthToken(@FieldMap params: Map<String, String>): ApiResponse<UserLoginData>

    /**
     * logout and refreshAuthToken take no arguments and post an empty body. Both payloads are only
     * Booleans, so no token comes back in the body.
     */
    @POST("account-platform/auth/logout")
    suspend fun logout(): ApiResponse<Boolean>

    @POST("account-platform/auth/refresh")
    suspend fun refreshAuthToken(): ApiResponse<Boolean>

    /**
     * Like requestOAuthToken, this sends the map as url-encoded form fields and decodes the same
     * UserLoginData.
     */
    @FormUrlEncoded
    @POST("account-platform/login/register")
    suspend fun registerAccount(@FieldMap params: Map<String, String>): ApiResponse<UserLoginData>

    @POST("account-platform/login/sendCode")
    suspend fun sendLoginCode(@Body body: RequestBody): ApiResponse<String>

    @POST("account-platform/open/setPasswordByVerifyCode")
    suspend fun setPasswordByVerifyCode(@Body body: RequestBody): ApiResponse<String>

    /**
     * Unlike sendLoginCode, this targets the resource service and returns EmptyData rather than a
     * String.
     */
    @POST("resource/open/thirdparty/sms/sendVerifyCode")
    suspend fun sendSmsVerifyCode(@Body body: RequestBody): ApiResponse<EmptyData>

    // ============================================================
    // 司机基础信息
    // ============================================================

    @POST("driver-center/driver/mine/driver/getDriverBaseInfo")
    suspend fun getDriverBaseInfo(): ApiResponse<DriverBaseInfoVO>

    /**
     * getRealNameInfo and getDriverRealNameAuthInfo decode the same DriverRealNameAuthVO from
     * different paths.
     */
    @POST("driver-center/driver/mine/driver/getRealNameInfo")
    suspend fun getRealNameInfo(): ApiResponse<DriverRealNameAuthVO>

    @POST("driver-center/driver/mine/driver/getDriverAuthInfo")
    suspend fun getDriverRealNameAuthInfo(): ApiResponse<DriverRealNameAuthVO>

    /**
     * This uses the same path as getDriverRealNameAuthInfo; it differs only in posting a
     * caller-built body instead of an empty one.
     */
    @POST("driver-center/driver/mine/driver/getDriverAuthInfo")
    suspend fun getDriverRealNameAuthInfoByBody(@Body body: RequestBody): ApiResponse<DriverRealNameAuthVO>

    @POST("driver-center/driver/mine/driver/gaea/token")
    suspend fun getGaeaToken(): ApiResponse<String>

    // ============================================================
    // 运单相关
    // ============================================================

    @POST("driver-center/driver/transport/bill/detail")
    suspend fun getTransportBillDetail(@Body body: RequestBody): ApiResponse<TransportBillDetailData>

    /**
     * This is the only paged search here: the list arrives inside ApiPagerResponse within
     * ApiResponse, so any paging parameters must travel in the body.
     */
    @POST("driver-center/driver/transport/bill/search")
    suspend fun searchTransportBills(@Body body: RequestBody): ApiResponse<ApiPagerResponse<WayBillData>>

    /**
     * Unlike searchTransportBills, this returns a plain List with no pager wrapper.
     */
    @POST("driver-center/driver/shipping/bill/search")
    suspend fun searchShippingBills(@Body body: RequestBody): ApiResponse<List<CommoditySupplyData>>

    /**
     * The payload type is EmptyData, so no detail fields are decoded from the response.
     */
    @POST("driver-center/driver/shipping/bill/detail")
    suspend fun getShippingBillDetail(@Body body: RequestBody): ApiResponse<EmptyData>

    @POST("driver-center/driver/shipping/bill/checkUserHasOrder")
    suspend fun checkUserHasOrder(@Body body: RequestBody): ApiResponse<Boolean>

    // ============================================================
    // 车辆相关
    // ============================================================

    @POST("driver-center/driver/mine/truck/searchTruck")
    suspend fun searchTrucks(@Body body: RequestBody): ApiResponse<List<Any>>

    // ============================================================
    // 钱包相关
    // ============================================================

    @POST("driver-center/driver/mine/balance/searchBalance")
    suspend fun searchBalance(@Body body: RequestBody): ApiResponse<String>

    // ============================================================
    // 合同相关
    // ============================================================

    @POST("driver-center/driver/mine/contract/validDriverContract")
    suspend fun validateDriverContract(@Body body: RequestBody): ApiResponse<Boolean>

    /**
     * The payload is a single DriverContractDTO object, not a List.
     */
    @POST("driver-center/driver/mine/contract/searchDriverContractList")
    suspend fun searchDriverContractList(@Body body: RequestBody): ApiResponse<DriverContractDTO>

    // ============================================================
    // 承运商相关
    // ============================================================

    @POST("driver-center/driver/mine/carrier/createCarrier")
    suspend fun createCarrier(): ApiResponse<EmptyData>

    // ============================================================
    // 银行账户相关
    // ============================================================

    @POST("driver-center/driver/mine/bank/checkCarrierVirtualAccountSuccess")
    suspend fun checkCarrierVirtualAccount(@Body body: RequestBody): ApiResponse<Boolean>

    /**
     * This shares the bank path prefix with checkCarrierVirtualAccount, and both return only a
     * Boolean.
     */
    @POST("driver-center/driver/mine/bank/checkVirtualAccountSuccess")
    suspend fun checkVirtualAccount(@Body body: RequestBody): ApiResponse<Boolean>

    // ============================================================
    // 设置相关
    // ============================================================

    @POST("driver-center/driver/mine/setting/changeDriverPhone")
    suspend fun changeDriverPhone(@Body body: RequestBody): ApiResponse<Boolean>

    /**
     * As with changeDriverPhone, all inputs travel in the caller-built body, and only a String
     * comes back.
     */
    @POST("driver-center/driver/mine/setting/getVerificationCode")
    suspend fun getVerificationCode(@Body body: RequestBody): ApiResponse<String>

    // ============================================================
    // 税源配置相关
    // ============================================================

    @POST("resource/platform/taxSourceConfig/getTaxSourceConfigByCompanyId")
    suspend fun getTaxSourceConfigByCompanyId(@Body body: RequestBody): ApiResponse<TaxSourceConfigData>
}
