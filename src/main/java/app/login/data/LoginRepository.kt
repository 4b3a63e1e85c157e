/*
 * Wraps driver account calls to apiService: request helpers fill an RqCommonModel with named
 * fields, getBody turns it into the request body, and each suspend method returns the call's
 * result through getNotNullData with a second argument that matches the result type.
 */
package app.login.data

import com.zenvetra.driver.common.base.RqCommonModel
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.khy.module.resource.http.apiService
import com.zenvetra.khy.module.resource.repository.ResourceRepository

class LoginRepository : ResourceRepository() {

    /**
     * Chains driverId, phone and verificationCode onto one model; driverId stays nullable as it is
     * passed to withNumber.
     */
    private fun buildVerifyRequest(driverId: Long?, phone: String, verificationCode: String): RqCommonModel {
        val model = RqCommonModel()
        model.withNumber("driverId", driverId)
                .withString("phone", phone).withString("verificationCode", verificationCode)
        return model
    }

    private fun buildPhoneRequest(phone: String): RqCommonModel {
        val model = RqCommonModel()
        model.withString("phone", phone)
        return model
    }

    suspend fun queryDriverBound(): ApiResponse<Boolean> {
        // Calls apiService.logout(), passing false as getNotNullData's second argument.
        return getNotNullData(apiService.logout(), false)
    }

    suspend fun queryAccountStatus(): ApiResponse<Boolean> {
        // Calls apiService.refreshAuthToken() with the same false argument.
        return getNotNullData(apiService.refreshAuthToken(), false)
    }

    suspend fun submitVerification(driverId: Long?, phone: String, verificationCode: String): ApiResponse<Boolean> {
        val body = getBody(buildVerifyRequest(driverId, phone, verificationCode))
        return getNotNullData(apiService.changeDriverPhone(body), false)
    }

    // 获取验证码
    suspend fun requestVerificationCode(phone: String): ApiResponse<String> {
        val body = getBody(buildPhoneRequest(phone))
        return getNotNullData(apiService.getVerificationCode(body), "")
    }
}
