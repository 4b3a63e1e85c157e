/*
 * Retrofit interface whose suspend functions each send a POST and receive the reply wrapped in
 * ApiServiceResponse. The token call carries only query parameters. The other three send a body
 * together with an explicit Authorization header.
 */
package com.zenvetra.khy.module.resource.http

import com.zenvetra.khy.module.resource.model.DistrictCodeRequest
import com.zenvetra.khy.module.resource.model.GasSpH5AddressData
import com.zenvetra.khy.module.resource.model.RefuelServiceData
import com.zenvetra.khy.module.resource.response.CodeLocation
import com.zenvetra.khy.module.resource.response.OauthToken
import com.zenvetra.khy.module.resource.response.api.ApiServiceResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The gateway's open API: its own token, the coordinates of a district code, and the fuel
 * providers' station list and page address.
 */
interface ApiService {

    /**
     * grant_type and scope go in the URL query; this call has no body and no Authorization
     * parameter.
     */
    @POST("oauth/token")
    suspend fun requestOauthToken(
        @Query("grant_type") grantType: String,
        @Query("scope") scope: String
    ): ApiServiceResponse<OauthToken>

    /**
     * The header value is sent exactly as given, so the caller supplies any scheme prefix. A
     * client using HeaderInterceptor then skips adding the user's token, because the header is
     * already present.
     */
    @POST("district/code")
    suspend fun queryDistrictCode(
        @Header("Authorization") authorization: String,
        @Body districtCodeRequest: DistrictCodeRequest
    ): ApiServiceResponse<CodeLocation>

    /**
     * Both the list and its items are nullable, so callers must handle a null list as well as null
     * entries.
     */
    @POST("gas/sp/list")
    suspend fun getGasSpList(
        @Body body: RequestBody,
        @Header("Authorization") token: String
    ): ApiServiceResponse<MutableList<RefuelServiceData?>?>

    @POST("gas/sp/address")
    suspend fun getGasSpAddress(
        @Body body: RequestBody,
        @Header("Authorization") token: String
    ): ApiServiceResponse<GasSpH5AddressData?>
}
