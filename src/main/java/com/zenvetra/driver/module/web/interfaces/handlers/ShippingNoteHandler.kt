package com.zenvetra.driver.module.web.interfaces.handlers

import androidx.lifecycle.viewModelScope
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import kotlinx.coroutines.launch
import kotlinx.coroutines.w1

/**
 * The flow is load, then the tax source config, then configure and authorize the location API,
 * then onOpenApiReady. Each failure step sets errorCode and errorMsg, answers callback and saves
 * failedState.
 */
abstract class ShippingNoteHandler(
    val fragment: BaseFragment<*, *>,
    val viewModel: ShippingNoteLocator
) : CallbackHandler() {
    /**
     * These are the values that saveShippingState writes into ShippingInfoData.state.
     */
    protected val loadingState: Int = 3
    protected val failedState: Int = 4

    /**
     * 获取税源配置参数
     */
    private fun loadTaxSourceConfig(shippingInfoData: ShippingInfoData) {
        // An empty shippingList fails at once, without asking for the tax source config.
        if (shippingInfoData.shippingList.isEmpty().not()) {
            viewModel.getTaxSourceConfig(
                shippingInfoData.companyId, { taxSourceConfig ->
                    //成功
                    initOpenApi(
                        taxSourceConfig,
                        shippingInfoData.shippingList.toTypedArray(),
                        shippingInfoData
                    )
                },
                next = { appException -> // 失败
                    callback?.onCallBack(errorToJson(appException))
                    shippingInfoData.errorCode = appException.errCode
                    shippingInfoData.errorMsg = appException.errorMsg
                    saveShippingState(shippingInfoData, failedState)
                }
            )

        } else {
            val message =
                simpleName2 + "::getTaxSourceConfig:fail,errorMsg = shippingInfoData or shippingNoteInfo is null,companyId = ${shippingInfoData.companyId}"
            DriverLogger.debugTagged(tag, message)
            callback?.onCallBack(buildJsonResult(errorCode, message))
            shippingInfoData.errorCode = errorCode
            shippingInfoData.errorMsg = message
            saveShippingState(shippingInfoData, failedState)
        }

    }

    /**
     * 初始化openApi
     */
    @w1
    private fun initOpenApi(
        taxSourceConfig: TaxSourceConfigData,
        shippingNoteInfoArray: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData
    ) {
        // The API is configured with this tax source's credentials before authorize runs. The
        // environment argument is always "release".
        LocationOpenApiProxy.instance.configure(taxSourceConfig.androidAppId, taxSourceConfig.androidAppCode, taxSourceConfig.exchangeCode, "release")
        // The coroutine is tied to the view model's scope, not the fragment's. requireActivity
        // throws if the fragment is no longer attached when this runs.
        viewModel.viewModelScope.launch {
            val result = LocationOpenApiProxy.instance.authorize(fragment.requireActivity())
            when (result) {
                is ApiResult.Success -> {
                    DriverLogger.debugTagged(tag, simpleName2 + "::initOpenApi::onSuccess")
                    onOpenApiReady(taxSourceConfig, shippingNoteInfoArray, shippingInfoData)
                }

                else -> {
                    val message =
                        simpleName2 + "::initOpenApi::onFailure，errorCode = ${result.readCode()},errorMsg = ${result.readMessage()},companyId = ${shippingInfoData.companyId}"
                    DriverLogger.debugTagged(tag, message)
                    // The page gets only the API message. The stored errorMsg carries the fuller
                    // text with the companyId.
                    callback?.onCallBack(buildJsonResult(errorCode, result.readMessage()))
                    shippingInfoData.errorCode = result.readCode()
                    shippingInfoData.errorMsg = message
                    shippingInfoData.taxSourceId = taxSourceConfig.taxSourceId
                    saveShippingState(shippingInfoData, failedState)

                }
            }
        }

    }

    /**
     * 初始化完成
     */
    protected abstract fun onOpenApiReady(
        taxSourceConfig: TaxSourceConfigData,
        shippingNoteInfoArray: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData
    )

    fun load(shippingInfoData: ShippingInfoData) {
        loadTaxSourceConfig(shippingInfoData)
    }

    /**
     * The state is set before updateShippingInfo so the stored record includes it. post3(1) then
     * notifies listeners.
     */
    protected fun saveShippingState(shippingInfoData: ShippingInfoData, newState: Int) {
        shippingInfoData.state = newState
        viewModel.updateShippingInfo(shippingInfoData)
        //发送通知
        LiveEventSender.post3(1)
    }
}
