/*
 * Runs the shared setup chain for reporting a shipment to a location service and leaves the final
 * step to subclasses. load fetches the tax-source config for the shipment's company. initOpenApi
 * then configures LocationOpenApiProxy with it and authorizes in the view model's scope, and on
 * success onOpenApiReady takes over. Each failure branch here answers the page through callback
 * and copies error details onto shippingInfoData. It then calls saveShippingState with
 * failedState, which uploads the record and posts a notification event.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import androidx.lifecycle.viewModelScope
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.ExperimentalCoroutinesApi

abstract class ShippingNoteHandler(
    val fragment: BaseFragment<*, *>,
    val viewModel: ShippingNoteLocator
) : CallbackHandler() {
    /**
     * State codes written to shippingInfoData.state through saveShippingState; every failure
     * branch in this class writes failedState (4).
     */
    protected val loadingState: Int = 3
    protected val failedState: Int = 4

    /**
     * 获取税源配置参数
     */
    private fun loadTaxSourceConfig(shippingInfoData: ShippingInfoData) {
        // With an empty shippingList no config is requested, and the else branch fails the record
        // straight away.
        if (shippingInfoData.shippingList.isEmpty().not()) {
            viewModel.loadTaxSourceConfig(
                shippingInfoData.companyId, onSuccess = { taxSourceConfig ->
                    //成功
                    if (taxSourceConfig == null) {
                        val message = simpleName + "::getTaxSourceConfig:fail,errorMsg = taxSourceConfig is null,companyId = ${shippingInfoData.companyId}"
                        callback?.onCallBack(buildJsonResult(errorCode, message))
                        shippingInfoData.errorCode = errorCode
                        shippingInfoData.errorMsg = message
                        saveShippingState(shippingInfoData, failedState)
                        // Returns from the onSuccess lambda only, so initOpenApi is skipped for a
                        // null config.
                        return@loadTaxSourceConfig
                    }
                    initOpenApi(
                        taxSourceConfig,
                        shippingInfoData.shippingList.toTypedArray(),
                        shippingInfoData
                    )
                },
                onError = { appException -> // 失败
                    callback?.onCallBack(errorToJson(appException))
                    shippingInfoData.errorCode = appException.errCode
                    shippingInfoData.errorMsg = appException.errorMsg
                    saveShippingState(shippingInfoData, failedState)
                }
            )

        } else {
            val message =
                simpleName + "::getTaxSourceConfig:fail,errorMsg = shippingInfoData or shippingNoteInfo is null,companyId = ${shippingInfoData.companyId}"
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
    @ExperimentalCoroutinesApi
    private fun initOpenApi(
        taxSourceConfig: TaxSourceConfigData,
        shippingNoteInfoArray: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData
    ) {
        // Configuration is done synchronously before authorize is launched, so authorize runs
        // against this company's app id, app code and exchange code.
        LocationOpenApiProxy.configure(taxSourceConfig.androidAppId, taxSourceConfig.androidAppCode, taxSourceConfig.exchangeCode, "release")
        viewModel.viewModelScope.launch {
            // If the scope is cancelled while authorizing, ensureActive rethrows the cancellation,
            // so no failure is reported or saved. Any other exception becomes a Failure carrying
            // errorCode and the exception message.
            val result = try {
                LocationOpenApiProxy.authorize(fragment.requireActivity())
            } catch (e: Exception) {
                // An empty config ends authorize exceptionally; the page still gets a failure.
                ensureActive()
                ApiResult.Failure(errorCode, e.message)
            }
            when (result) {
                is ApiResult.Success -> {
                    DriverLogger.debugTagged(tag, simpleName + "::initOpenApi::onSuccess")
                    onOpenApiReady(taxSourceConfig, shippingNoteInfoArray, shippingInfoData)
                }

                else -> {
                    val message =
                        simpleName + "::initOpenApi::onFailure，errorCode = ${result?.code},errorMsg = ${result?.message},companyId = ${shippingInfoData.companyId}"
                    DriverLogger.debugTagged(tag, message)
                    // The page receives the constant errorCode with the proxy's message. The
                    // record keeps the proxy's own code and the longer message that names the
                    // company.
                    callback?.onCallBack(buildJsonResult(errorCode, result?.message))
                    shippingInfoData.errorCode = result?.code
                    shippingInfoData.errorMsg = message
                    // taxSourceId is stored here and in onLocateFailed because the config is known
                    // by then; the config-loading failures leave it unset.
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

    /**
     * A failed district lookup answers the page and saves failedState, as the other failure steps do.
     */
    protected fun onLocateFailed(
        appException: AppException,
        taxSourceConfig: TaxSourceConfigData,
        shippingInfoData: ShippingInfoData
    ) {
        callback?.onCallBack(errorToJson(appException))
        shippingInfoData.errorCode = appException.errCode
        shippingInfoData.errorMsg = appException.errorMsg
        shippingInfoData.taxSourceId = taxSourceConfig.taxSourceId
        saveShippingState(shippingInfoData, failedState)
    }

    /**
     * Starts the chain. Results and failures reach the page only through callback, never as a
     * return value.
     */
    fun load(shippingInfoData: ShippingInfoData) {
        loadTaxSourceConfig(shippingInfoData)
    }

    /**
     * The state is set before uploading, so the uploaded record carries it. Event 1 is then posted
     * through LiveEventSender after every state change saved here.
     */
    protected fun saveShippingState(shippingInfoData: ShippingInfoData, newState: Int) {
        shippingInfoData.state = newState
        viewModel.uploadShippingInfo(shippingInfoData)
        //发送通知
        LiveEventSender.post(1)
    }
}
