/*
 * Routes a scanned code string to its next screen. onScanResult stores the text in scanResult,
 * then hands it to handleBridgeResult in bridge mode or to handleScanResult otherwise.
 * handleScanResult unwraps a redirect parameter, then chooses between a driver-auth popup, an id
 * check, a search-page jump, bridge-style validation and opening the text as a web page.
 * scanResult is shared state: fetchBillDetail reads the bill id from it, so it must run after
 * onScanResult. Results go out through the popupData and idFound LiveData, toasts, router jumps
 * and finish calls.
 */
package com.zenvetra.driver.module.scan.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.model.CustomTitleData
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.common.util.ToastUtils.showShortToast
import com.zenvetra.driver.module.scan.R
import com.zenvetra.driver.module.scan.repository.ScanRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.khy.module.resource.model.BasePopupData
import com.zenvetra.khy.module.resource.model.JSBridgeData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class ScanViewModel : ResourceViewModel() {

    /**
     * Holds the last scanned text, which handleScanResult replaces with the redirect target.
     * fetchBillDetail and the success path reuse it.
     */
    private var scanResult: String = ""
    private val errorCode = "-1"
    private val successCode = "00000"

    /**
     * id是否存在的对应标识
     */
    private val idFound = MutableLiveData<Boolean>()

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun idFoundValue(): MutableLiveData<Boolean> {
        return idFound
    }

    override val repository: ScanRepository by lazy { ScanRepository() }

    override fun getCustomTitleData(): CustomTitleData {
        return CustomTitleData(
            R.color.scarlet,
            R.mipmap.icon_back_white2,
            titleField,
            endImage = R.mipmap.icon_open_album,
            endColor = 0
        )
    }

    fun onScanResult(result: String) {
        this.scanResult = result
        DriverLogger.debugTagged("scan_result", "result=$scanResult")
        if (bridgeMode) {
            handleBridgeResult(result)
        } else {
            handleScanResult(result)
        }
    }

    private fun handleScanResult(result: String?) {
        if (result.isNullOrBlank()) {
            showShortToast(getString(R.string.please_try_again_for_can_not_identify))
            return
        }
        // Example: x?redirect=y yields y. If parsing throws or the parameter is missing, the raw
        // text is kept.
        this.scanResult = if (result.contains("redirect=")) {
            runCatching { Uri.parse(result).getQueryParameter("redirect") }.getOrNull() ?: result
        } else {
            result
        }
        // Only the waybill or source detail paths enter this block. The first keyword that matches
        // decides the outcome, and every branch inside returns.
        for (item in urlKeywords) {
            if (scanResult.contains(item)){
                // A driver id of zero or less leads to a popup: authStatus 2 or 3 picks
                // driver_auth_result and any other value picks driver_auth. With no stored login
                // data, nothing is shown but the method still returns.
                if (UserInfoStore.getDriverId() <= 0L) {
                    UserInfoStore.getUserLoginData()?.apply {
                        if ((authStatus == 2) or (authStatus == 3)) {
                            popupData.value = BasePopupData(
                                content = getString(R.string.driver_certification_fail_accept_order),
                                webUrl = "driver_auth_result"
                            )
                        } else {
                            popupData.value = BasePopupData(
                                content = getString(R.string.driver_certification_fail_accept_order),
                                webUrl = "driver_auth"
                            )
                        }
                    }
                    return
                } else {
                    // Source detail links go through the id check before the bill query; waybill
                    // links open directly.
                    if (scanResult.contains(WebUrls.getSourceDetailPath())) {
                        checkIdResult(scanResult)
                        return
                    } else {
                        openUrlWithSource(scanResult)
                        return
                    }
                }
            }
        }
        // Driver and fleet result codes get the same checks as bridge input. bridgeMode is false
        // on this path, so the result is either opened or shown as a toast.
        if (scanResult.contains(WebUrls.getPath("driver_result")) ||
            scanResult.contains(WebUrls.getPath("fleet_result"))) {
            handleBridgeResult(scanResult)
            return
        }
        if (scanResult.contains(WebUrls.getPath("source_way"))) {
            handleProjectResult(scanResult)
            return
        }
        openUrlWithSource(scanResult)
    }

    /**
     * Property initialisers run at construction, so this array is ready before any scan is
     * handled.
     */
    private val urlKeywords = arrayOf(WebUrls.getWaybillDetailPath(), WebUrls.getSourceDetailPath())

    /**
     * This is a plain substring test for "id". The numeric value is only parsed later, in
     * fetchBillDetail.
     */
    private fun checkIdResult(result: String) {
        if (result.contains("id")) {
            idFound.postValue(true)
        } else {
            showShortToast("id为空")
            finish()
        }
    }

    private fun openUrlWithSource(url: String) {
        // Example: a/b becomes a/b?transportBillOperateSource=6, and a/b?x=1 becomes
        // a/b?x=1&transportBillOperateSource=6.
        val targetUrl = if (url.contains("?")) {
            "$url&transportBillOperateSource=6"
        } else {
            "$url?transportBillOperateSource=6"
        }
        WebUrls.jumpWebPage(targetUrl)
        finish()
    }

    private fun handleProjectResult(result: String) {
        if (result.contains("projectId")) {
            val map = hashMapOf<String, String>()
            // The query is parsed only when a "?" exists and is not the last character. Each pair
            // with "=" keeps its first two parts, and a later duplicate key overwrites an earlier
            // one. Example: ?projectId=12&t=1 gives projectId 12.
            if (result.isNotBlank() && result.contains("?") && result.indexOf("?") != result.length - 1) {
                val params = result.substring(result.indexOf("?") + 1).split("&")
                params.forEach { param ->
                    if (param.contains("=")) {
                        val keyValue = param.split("=")
                        map[keyValue[0]] = keyValue[1]
                    }
                }
            }
            // A missing or non-numeric projectId ends up as 0L.
            val projectId = map["projectId"] ?: "0"
            val bundle = Bundle().apply {
                putInt("search_type", 1)
                putLong("projectId", projectId.toLongOrNull() ?: 0L)
                putBoolean("search_auto_refresh", true)//返回搜索页面自动刷新
            }
            Router.navigate("/search/SearchCenterActivity", bundle)
        } else {
            showShortToast("projectId为空")
        }
        // The screen closes whether or not a projectId was found.
        finish()
    }

    private fun handleBridgeResult(result: String) {
        // Blank text, text not starting with the platform id, or a path that does not fit the
        // user's identity (1 needs fleet_result, 2 needs driver_result) gives errorCode and a
        // message. Any other case carries the text as data.
        val data = if (result.isBlank()) {
            JSBridgeData<String>(errorCode, data = "", message = getString(R.string.scan_fail))
        } else if (!result.startsWith(ApiConfig.platformId)){
            JSBridgeData<String>(errorCode, data = "", message = getString(R.string.different_platform_can_not_scan))
        } else {
            when (UserInfoStore.getUserIdentity()) {
                1 -> if (!result.contains(WebUrls.getPath("fleet_result"))) {
                    JSBridgeData(errorCode, data = "", message = getString(R.string.find_not_fleet_info))
                } else {
                    JSBridgeData(data = result)
                }
                2 -> if (!result.contains(WebUrls.getPath("driver_result"))) {
                    JSBridgeData(errorCode, data = "", message = getString(R.string.find_not_driver_info))
                } else {
                    JSBridgeData(data = result)
                }
                else -> JSBridgeData(data = result)
            }
        }
        // In bridge mode, the reply is sent as JSON on event channel 4 whatever its code.
        // Otherwise a success code opens the text as a web page, and any other code is shown as a
        // toast. Every path closes the screen.
        if (bridgeMode) {
            LiveEventSender.post(
                4,
                String::class.java,
                JsonUtils.toJson(data)
            )
            finish()
        } else if (data.code == successCode) {
            WebUrls.jumpWebPage(result)
            finish()
        } else {
            showShortToast(data.message)
            finish()
        }
    }

    /**
     * 是否从Bridge中调用
     */
    var bridgeMode = false

    /**
     * 根据id查询出货单
     */
    fun fetchBillDetail(userLat: Double? = 0.0, userLng: Double? = 0.0) {
        // Uses the same query parsing as handleProjectResult, applied to scanResult. A missing or
        // non-numeric id is sent as null.
        val map = hashMapOf<String, String>()
        if (scanResult.isNotBlank() && scanResult.contains("?") && scanResult.indexOf("?") != scanResult.length - 1) {
            val params = scanResult.substring(scanResult.indexOf("?") + 1).split("&")
            params.forEach { param ->
                if (param.contains("=")) {
                    val keyValue = param.split("=")
                    map[keyValue[0]] = keyValue[1]
                }
            }
        }
        val shippingBillId = map["id"]?.toLongOrNull()
        // On success, the scanned link opens with its source marker. On failure, the error message
        // is shown as a toast and the screen closes.
        requestWithDefaultHandlers(
            { repository.queryBill(userLat, userLng, shippingBillId) },
            {
                openUrlWithSource(scanResult)
            },
            {
                showShortToast(it.errorMsg)
                finish()
            },
            isShowDialog = true
        )
    }

    /**
     * Holds the driver-authentication popup chosen in handleScanResult.
     */
    val popupData = MutableLiveData<BasePopupData>()
}
