/*
 * Fills each shipping note with the driver name, vehicle number and start and end coordinates,
 * then returns the notes, and can also upload a file. District lookups go through withToken, which
 * fetches an OAuth token on first need and keeps it in accessToken for later calls. locateNotes
 * starts two lookups per note and counts their successes, calling block only after every lookup
 * has succeeded.
 */
package com.zenvetra.driver.module.web.pdf

import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.web.repository.PdfUploadRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.CodeLocation
import com.zenvetra.khy.module.resource.response.OauthToken
import com.zenvetra.khy.module.resource.response.UploadFileData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class ShippingNoteLocator : ResourceViewModel() {
    @Volatile
    var accessToken = ""

    override val repository: PdfUploadRepository by lazy {
        PdfUploadRepository()
    }

    /**
     * Looks up one district code with the cached token and passes the returned location to block.
     * On error it shows a toast with the error details and calls onFail.
     */
    private fun locateCode(code: String, onFail: (AppException) -> Unit, block: (CodeLocation) -> Unit) {
        withToken(onFail) {
            requestWithDefaultHandlers(
                requestBlock = { repository.queryDistrictCode(accessToken, code) },
                onSuccess = block,
                onError = {
                    ToastUtils.showShortToast("${it.errCode} ${it.errorMsg} ${it.errorLog}")
                    onFail(it)
                },
                isShowDialog = true
            )
        }

    }

    /**
     * An empty accessToken means no token has been fetched yet. In that case block runs only after
     * the token request succeeds. The response must carry a non-null access_token, because the !!
     * throws otherwise.
     */
    @Synchronized
    private fun withToken(onFail: (AppException) -> Unit, block: () -> Unit) {
        if (accessToken.length > 0) {
            block()
        } else {
            requestWithDefaultHandlers(
                requestBlock = { repository.getOauthToken() },
                onSuccess = { it: OauthToken ->
                    accessToken = it.access_token!!
                    block()
                },
                onError = {
                    ToastUtils.showShortToast("${it.errCode} ${it.errorMsg} ${it.errorLog}")
                    onFail(it)
                },
                isShowDialog = true
            )
        }
    }

    /**
     * Does nothing if no user phone is stored, so neither block nor onError is called. An empty
     * array starts no lookups, so block never runs.
     */
    fun locateNotes(
        info: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData,
        onError: (AppException) -> Unit = {},
        block: (Array<ShippingNoteInfo>) -> Unit
    ) {
        val vehicleNumber = shippingInfoData.vehicleNumber ?: ""
        val driverName = shippingInfoData.driverName ?: ""
        if (UserInfoStore.getUserPhone() != null) {
            // Both counts rise only on success, so they reach length only if no lookup failed.
            var startCount = 0
            var endCount = 0
            val length = info.size
            // The first failed lookup (token or district) is reported once; block then never runs.
            var failed = false
            val onFail: (AppException) -> Unit = {
                if (!failed) {
                    failed = true
                    onError(it)
                }
            }
            info.forEach {
                it.driverName = driverName
                it.vehicleNumber = vehicleNumber
                // block runs once every start and end location has been resolved
                locateCode(it.startCountrySubdivisionCode, onFail) { codeLocation ->
                    startCount++
                    it.startLatitude = codeLocation.amap_district_lat?.toDouble()
                    it.startLongitude = codeLocation.amap_district_lng?.toDouble()
                    // Start and end lookups finish in any order, so both callbacks check both
                    // counts. With 3 notes, block runs on the sixth success.
                    if (startCount == length && endCount == length) {
                        block(info)
                    }
                }
                locateCode(it.endCountrySubdivisionCode, onFail) { codeLocation ->
                    endCount++
                    it.endLatitude = codeLocation.amap_district_lat?.toDouble()
                    it.endLongitude = codeLocation.amap_district_lng?.toDouble()
                    if (startCount == length && endCount == length) {
                        block(info)
                    }
                }
            }

        }

    }

    /**
     * Uploads the file at path with no progress dialog and passes the result or error straight to
     * the caller's callbacks.
     */
    fun uploadFile(
        path: String,
        onSuccess: (UploadFileData) -> Unit,
        onError: (exception: AppException) -> Unit
    ) {
        requestWithDefaultHandlers(
            requestBlock = { repository.uploadFile(path) },
            onSuccess = { onSuccess(it) },
            onError = { onError(it) },
            isShowDialog = false
        )
    }


}
