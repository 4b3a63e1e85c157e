/*
 * Takes a stop-shipping request from the web page and passes it to the location SDK. It follows
 * the same path as StartShippingInfoHandler: it parses the JSON into ShippingInfoData, marks it as
 * type 8 and passes it to the inherited load. The onOpenApiReady override then resolves the notes
 * through the locator and calls LocationOpenApiProxy.stop in the view model's scope. On success it
 * records the stop with ShippingNoteInfoHelper and saves loading state. On failure it saves failed
 * state with the SDK's code and message. Unlike the start handler, it does not change the alarm.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import kotlinx.coroutines.launch

class StopShippingInfoHandler(fragment: BaseFragment<*, *>, viewModel: ShippingNoteLocator) : ShippingNoteHandler(fragment, viewModel) {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "stopShippingInfo::$json")
        // Here the request is logged before super.handler runs, so the payload is logged even if
        // the base step fails.
        super.handler(context, json, function)
        if(json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        }else{
            try {
                val shippingInfoData = JsonUtils.fromJson(json, ShippingInfoData::class.java)
                // Type 8 is set through a safe call before the null check below.
                shippingInfoData?.type = 8
                if (shippingInfoData != null) {
                    load(shippingInfoData)
                }else {
                    function?.onCallBack(buildJsonResult(errorCode, "gson format data fail"))
                }
            }catch (e:Exception) {
                function?.onCallBack(errorToJson(e))
                DriverLogger.errorTagged(tag, "stopShippingInfo::${e.message}")
            }
        }

    }

    override fun onOpenApiReady(taxSourceConfigData: TaxSourceConfigData, shippingNoteInfo: Array<ShippingNoteInfo>, shippingInfoData: ShippingInfoData) {
        val vehicleNumber = shippingInfoData.vehicleNumber ?: ""
        val driverName = shippingInfoData.driverName ?: ""
        val driverPhone = UserInfoStore.getUserPhone()
        // When no user phone is stored, this returns without calling the callback, so the page
        // gets no reply.
        if(null == driverPhone) return
        // The first lambda sends locating failures to onLocateFailed with the same config and
        // data; the trailing lambda receives the resolved note array.
        viewModel.locateNotes(shippingNoteInfo, shippingInfoData, { onLocateFailed(it, taxSourceConfigData, shippingInfoData) }) { noteArray ->
            viewModel.viewModelScope.launch {
                val activity = fragment.requireActivity()
                val result = LocationOpenApiProxy.stop(activity, vehicleNumber, driverName, "", noteArray)
                if (result is ApiResult.Success) {
                    DriverLogger.debugTagged(tag, "$simpleName::stop::onSuccess")
                    // The stop record takes the phone, driver name and vehicle number together
                    // with the notes the SDK returned, which may be null.
                    ShippingNoteInfoHelper.stop(
                        driverPhone,
                        driverName,
                        vehicleNumber,
                        result.getShippingNotes()
                    )
                    val callback = this@StopShippingInfoHandler.callback
                    callback?.onCallBack(toJsonData(successCode))
                    shippingInfoData.taxSourceId = taxSourceConfigData.taxSourceId
                    // A successful stop saves loadingState, the same state the start handler saves
                    // on success.
                    saveShippingState(shippingInfoData, loadingState)
                }else{
                    // A null result gives a null code and message, and both are written into the
                    // saved data below.
                    val errorCode = result?.code
                    val errorMsg = result?.message
                    val errorResult = "$simpleName::stopShippingInfo::onFailure\uff0cerrorCode = $errorCode,errorMsg = $errorMsg,companyId = ${shippingInfoData.companyId}"
                    DriverLogger.debugTagged(tag, errorResult)
                    // The qualified errorCode is the handler's failure code, which the local
                    // errorCode above hides.
                    callback?.onCallBack(buildJsonResult(this@StopShippingInfoHandler.errorCode, errorMsg))
                    shippingInfoData.errorCode = errorCode
                    shippingInfoData.errorMsg = errorResult
                    shippingInfoData.taxSourceId = taxSourceConfigData.taxSourceId
                    saveShippingState(shippingInfoData, failedState)
                }
            }
        }
    }
}
