/*
 * Sends the driver app's requests to two remote services and hands back their typed responses.
 * Most public methods build a request with a private build helper that fills an RqCommonModel, or
 * with a JSON string for shipping data. They wrap it with getBody, call apiService, and pass the
 * response through getNotNullData along with a per-call fallback value or class. getServerTime,
 * getOauthToken, queryDistrictCode and getTransportBillDetail return the service response as
 * received. The login and SMS requests both read the shared loginType property for their "type"
 * field.
 */
package com.zenvetra.khy.module.resource.repository

import android.text.TextUtils
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.base.BaseRepository
import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.driver.common.model.EmptyData
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.common.util.Md5Utils
import com.zenvetra.khy.module.resource.http.apiService
import com.zenvetra.khy.module.resource.http.gaeaApiService
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.resource.model.DistrictCodeRequest
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.CodeLocation
import com.zenvetra.khy.module.resource.response.OauthToken
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import com.zenvetra.khy.module.resource.response.ThumbnailFileData
import com.zenvetra.khy.module.resource.response.TransportBillDetailData
import com.zenvetra.khy.module.resource.response.api.ApiServiceResponse
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

open class ResourceRepository : BaseRepository() {

    // One entry per shipping note, each carrying the shared location and error fields
    private fun buildShippingJson(shippingInfoData: ShippingInfoData): String {
        // Collects one copy of the outer data per shipping entry. For example, two entries produce
        // two objects with the same companyId, coordinates and error fields, differing only in
        // serialNumber and shippingNoteNumber.
        val array = ArrayList<ShippingInfoData>()
        // An empty shippingList skips serialization entirely and falls through to the empty-string
        // return below.
        if (shippingInfoData.shippingList.isNotEmpty()){
            shippingInfoData.shippingList.map {
                array.add(
                    ShippingInfoData(
                        shippingInfoData.companyId,
                        type = shippingInfoData.type,
                        state = shippingInfoData.state,
                        userLat = shippingInfoData.userLat,
                        userLng = shippingInfoData.userLng,
                        adCode = shippingInfoData.adCode,
                        address = shippingInfoData.address,
                        serialNumber = it.serialNumber,
                        shippingNoteNumber = it.shippingNoteNumber,
                        taxSourceId = shippingInfoData.taxSourceId,
                        errorCode = shippingInfoData.errorCode,
                        errorMsg = shippingInfoData.errorMsg
                    )
                )
            }
            // Serializes the whole list as a JSON array, not a single object, so the upload
            // endpoint receives one element per shipping note.
            return JsonUtils.toJson(array)
        }
        // Reached only for an empty shippingList; uploadShippingInfo still sends a request with
        // this empty string as its body.
        return ""
    }

    suspend fun uploadShippingInfo(shippingInfoData: ShippingInfoData): ApiResponse<String> {
        // The JSON string from buildShippingJson is passed straight to getBody, unlike most other
        // calls here, which pass an RqCommonModel.
        val response = apiService.reportLoadAndUnloadPosition(getBody(buildShippingJson(shippingInfoData)))
        return getNotNullData(response, "")
    }

    private fun buildShippingIdModel(shippingBillId: Long): RqCommonModel {
        val model = RqCommonModel()
        // The body holds only the bill id, under the key "shippingBillId".
        model.withNumber("shippingBillId", shippingBillId)
        return model
    }

    suspend fun checkShippingBill(shippingBillId: Long): ApiResponse<Boolean> {
        val response = apiService.checkUserHasOrder(getBody(buildShippingIdModel(shippingBillId)))
        return getNotNullData(response, false)
    }

    private fun buildDriverModel(driverId: Long?, idCard: String?, taxSourceId: Long?): RqCommonModel {
        val model = RqCommonModel()
        // The same three-field body is reused by checkDriverInfo and verifyDriverTaxSource; only
        // the endpoint differs between them.
        model.withNumber("driverId", driverId)
            .withString("idCard", idCard)
            .withNumber("taxSourceId", taxSourceId)
        return model
    }

    suspend fun checkDriverInfo(driverId: Long?, idCard: String?, taxSourceId: Long?): ApiResponse<Boolean> {
        val response = apiService.checkCarrierVirtualAccount(getBody(buildDriverModel(driverId, idCard, taxSourceId)))
        return getNotNullData(response, false)
    }

    /**
     * This method differs from checkDriverInfo only in the endpoint it calls. Both receive the
     * same body and the same false value for getNotNullData.
     */
    suspend fun verifyDriverTaxSource(driverId: Long?, idCard: String?, taxSourceId: Long?): ApiResponse<Boolean> {
        val response = apiService.checkVirtualAccount(getBody(buildDriverModel(driverId, idCard, taxSourceId)))
        return getNotNullData(response, false)
    }

    private fun buildVersionModel(): RqCommonModel{
        val model = RqCommonModel()
        // The version comes from the app's build config and appName from the package name, so the
        // request always describes the running build.
        model.withString("version", BaseApplication.buildConfig.versionName)
            .withString("appName", AppInfoUtils.getPackageName())
        return model
    }

    suspend fun getAppVersion(): ApiResponse<AppVersionData> {
        val response = apiService.getNewAppVersion(getBody(buildVersionModel()))
        return getNotNullData(response, AppVersionData::class.java)
    }

    /**
     * The response is returned without going through getNotNullData.
     */
    suspend fun getServerTime(): ApiResponse<String> = apiService.getGaeaToken()

    private fun buildLoginModel(mobile: String, code: String, password: String): RqCommonModel{
        val model = RqCommonModel()
        // The password is passed through Md5Utils.md5, so the plain text never enters the request
        // body.
        model.withString("mobile", mobile).withString("code", code)
            .withString("password", Md5Utils.md5(password))
            .withNumber("type", loginType)
        return model
    }

    suspend fun login(mobile: String, code: String, password: String): ApiResponse<String> {
        val response = apiService.setPasswordByVerifyCode(getBody(buildLoginModel(mobile, code, password)))
        // Here getNotNullData receives a class rather than an instance, as in sendSmsCode,
        // getAppVersion, getThumbnail and getDriverInfo.
        return getNotNullData(response, String::class.java)
    }

    private fun buildSmsModel(phone: String): RqCommonModel{
        val model = RqCommonModel()
        // The field is named "phone" here but "mobile" in the login body.
        model.withString("phone", phone).withNumber("type", loginType)
        return model
    }

    suspend fun sendSmsCode(phone: String): ApiResponse<EmptyData> {
        val response = apiService.sendSmsVerifyCode(getBody(buildSmsModel(phone)))
        return getNotNullData(response, EmptyData::class.java)
    }

    private fun buildShippingBillModel(
        userLat: Double, userLng: Double,
        param: String, projectId: Long? = 0,
        senderProvince:String,
        senderCity:String,
        senderDistrict:String,
        receiverProvince:String,
        receiverCity:String,
        receiverDistrict:String
    ): RqCommonModel{
        val model = RqCommonModel()
        model.withNumber("userLat", userLat)
            .withNumber("userLng", userLng)
            .withString("param", param)
        // A null projectId is treated as 0, so the key is added only for positive ids. For
        // example, null or 0 leaves it out, while 12 sends projectId=12.
        if ((projectId ?: 0) > 0){
            model.withNumber("projectId", projectId)
        }
        // The six region fields are always sent, even when they are empty strings.
        model.withString("senderProvince",senderProvince).
                withString("senderCity",senderCity).
                withString("senderDistrict",senderDistrict).
                withString("receiverProvince",receiverProvince).
                withString("receiverCity",receiverCity).
                withString("receiverDistrict",receiverDistrict)
        return model
    }

    suspend fun getShippingBillList(
        userLat: Double, userLng: Double,
        param: String = "", projectId: Long? = 0,
        senderProvince:String,
        senderCity:String,
        senderDistrict:String,
        receiverProvince:String,
        receiverCity:String,
        receiverDistrict:String
    ): ApiResponse<List<CommoditySupplyData>> {
        val response = apiService.searchShippingBills(getBody(buildShippingBillModel(userLat, userLng, param, projectId,senderProvince,senderCity,
            senderDistrict,receiverProvince,receiverCity,receiverDistrict)))
        // The value handed to getNotNullData here is a fresh empty list.
        return getNotNullData(response, arrayListOf<CommoditySupplyData>())
    }

    suspend fun getOauthToken(): ApiServiceResponse<OauthToken> {
        // grantType and scope are fixed, so callers cannot request any other grant.
        return gaeaApiService.requestOauthToken(grantType = "open_api", scope = "all")
    }

    suspend fun queryDistrictCode(token:String,districtCode: String): ApiServiceResponse<CodeLocation> {
        // The caller passes a bare token, and this method adds the "Bearer " scheme for the HTTP
        // Authorization header. A token that already carries the prefix would end up prefixed
        // twice.
        return gaeaApiService.queryDistrictCode(authorization = "Bearer $token",districtCodeRequest = DistrictCodeRequest(districtCode))
    }


    private fun buildCompanyModel(companyId: Long): RqCommonModel{
        val model = RqCommonModel()
        model.withNumber("companyId", companyId)
        return model
    }

    suspend fun getTaxSourceConfig(companyId: Long): ApiResponse<TaxSourceConfigData> {
        val response = apiService.getTaxSourceConfigByCompanyId(getBody(buildCompanyModel(companyId)))
        // A default-constructed TaxSourceConfigData instance is handed to getNotNullData, rather
        // than the class.
        return getNotNullData(response, TaxSourceConfigData())
    }

    private fun buildThumbnailModel(filename: String, process: String): RqCommonModel{
        val model = RqCommonModel()
        // filename and process are sent as given, with no checks here.
        model.withString("filename", filename).withString("process", process)
        return model
    }

    suspend fun getThumbnail(filename: String, process: String): ApiResponse<ThumbnailFileData>{
        val response = apiService.getThumbnailFileUrl(getBody(buildThumbnailModel(filename, process)))
        return getNotNullData(response, ThumbnailFileData::class.java)
    }

    /**
     * Read by buildLoginModel and buildSmsModel as the "type" field. It is public and a val, so
     * every request from one instance sends the same value.
     */
    val loginType = 3

    suspend fun getDriverInfo(): ApiResponse<DriverBaseInfoVO> {
        val response = apiService.getDriverBaseInfo()
        return getNotNullData(response, DriverBaseInfoVO::class.java)
    }

    private fun buildWayBillModel(
        pageNum: Int, pageSize: Int, param: String,
        transportBillId: String?,
        transportCollectionStatus: Int = 0
    ): RqCommonModel{
        // Starts from the paging model built by getPagerModel, then adds the search fields to it.
        val model = getPagerModel(pageNum, pageSize)
        model.withString("param", param)
        // TextUtils.isEmpty is true for both null and "", so in either case the transportBillId
        // key is omitted.
        if (!TextUtils.isEmpty(transportBillId)){
            model.withString("transportBillId", transportBillId)
        }
        // The status is sent as text. For example, the default 0 is sent as "0".
        model.withString("transportCollectionStatus", transportCollectionStatus.toString())
        return model
    }

    suspend fun getWayBillList(
        pageNum: Int, pageSize: Int,
        param: String = "",
        transportBillId: String? = null,
        transportCollectionStatus: Int = 0
    ): ApiResponse<ApiPagerResponse<WayBillData>>{
        val response = apiService.searchTransportBills(getBody(buildWayBillModel(pageNum, pageSize, param, transportBillId,transportCollectionStatus)))
        // An empty ApiPagerResponse is handed to getNotNullData for this paged call.
        return getNotNullData(response, ApiPagerResponse<WayBillData>())
    }

    suspend fun getTransportBillDetail(transportBillId: String):ApiResponse<TransportBillDetailData>{
        // The single-field body is built inline instead of through a build helper.
        val response = apiService.getTransportBillDetail(getBody(RqCommonModel().withString(key = "transportBillId", value = transportBillId)))
        // Returned as received, without getNotNullData, unlike the other apiService calls in this
        // class.
        return response
    }
}
