/*
 * Runs resource-module network requests through requestWithDefaultHandlers with the loading dialog
 * turned off, each calling the lazily built repository. App version results are posted to
 * appVersionResult for observers, tax source configuration results go straight to caller-supplied
 * callbacks, and shipping uploads only log their outcome. Version-check failures are also logged
 * and reported to Bugly under sceneTag.
 */
package com.zenvetra.khy.module.resource.viewmodel

import com.tencent.bugly.crashreport.CrashReport
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.http.UiState
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData

open class ResourceViewModel:BaseViewModel() {

    private val appVersionResult = SingleClickAdapter<AppVersionData?>()
    private val taxSourceConfigResult = SingleClickAdapter<UiState<TaxSourceConfigData>>()

    // Bugly 用户场景标签
    private val sceneTag: Int = 1000

    /**
     * Built on first use; open so subclasses can supply a different repository.
     */
    open val repository by lazy {
        ResourceRepository()
    }

    val appVersionLiveData: SingleClickAdapter<AppVersionData?>
        get() = appVersionResult

    val taxSourceConfigLiveData: SingleClickAdapter<UiState<TaxSourceConfigData>>
        get() = taxSourceConfigResult

    /**
     * On failure nothing is posted; the error message is logged, the Bugly user scene tag is set
     * to sceneTag (1000), and the exception is then reported as caught.
     */
    open fun checkAppVersion() {
        requestWithDefaultHandlers(
            requestBlock = { repository.getAppVersion() },
            onSuccess = {
                appVersionResult.postValue(it)
            },
            onError = {
                DriverLogger.error(it.errorMsg)
                CrashReport.setUserSceneTag(
                    context,
                    sceneTag
                )
                CrashReport.postCatchedException(it)
            },
            isShowDialog = false
        )
    }


    /**
     * Forwards the result, which may be null, or the AppException to the caller's callbacks.
     */
    fun loadTaxSourceConfig(
        companyId: Long,
        onSuccess: (TaxSourceConfigData?) -> Unit,
        onError: (AppException) -> Unit
    ) {
        requestWithDefaultHandlers(
            requestBlock = { repository.getTaxSourceConfig(companyId) },
            onSuccess = {
                onSuccess(it)
            },
            onError = {
                onError(it)
            },
            isShowDialog = false
        )
    }

    /**
     * Success and failure are only logged under tag.
     */
    fun uploadShippingInfo(shippingInfoData: ShippingInfoData) {
        requestWithDefaultHandlers(
            requestBlock = {
                repository.uploadShippingInfo(shippingInfoData)
            },
            onSuccess = {
                DriverLogger.debugTagged(tag, "loadAndUnloadPositionMessage::success")
            },
            onError = {
                DriverLogger.debugTagged(tag, "loadAndUnloadPositionMessage::fail, ${it.errorMsg}")
            },
            isShowDialog = false
        )
    }
}
