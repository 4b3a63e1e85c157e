/*
 * Takes a start-shipping request from the web page and passes it to the location SDK. handler
 * parses the JSON into ShippingInfoData, marks it as type 7 and hands it to load, which is
 * inherited from ShippingNoteHandler. The onOpenApiReady override receives the tax source config
 * and the shipping notes. It has the locator resolve those notes and then calls
 * LocationOpenApiProxy.start inside the view model's coroutine scope. On success it stores the
 * notes, restarts the alarm and saves loading state; on failure it saves failed state with the
 * error details, and both paths answer through the stored callback.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import kotlinx.coroutines.launch

open class StartShippingInfoHandler(fragment: BaseFragment<*, *>, viewModel: ShippingNoteLocator) : ShippingNoteHandler(fragment, viewModel) {

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        // super.handler runs before any other step, and onOpenApiReady answers through the
        // inherited callback field rather than through the function parameter here.
        super.handler(context, json, function)
        DriverLogger.debugTagged(tag, "startShippingInfo::$json")
        if(json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        }else{
            try {
                val shippingInfoData = JsonUtils.fromJson(json, ShippingInfoData::class.java)
                // The safe call sets type 7 before the null check; StopShippingInfoHandler uses 8
                // at the same point.
                shippingInfoData?.type = 7
                if (shippingInfoData != null) {
                    load(shippingInfoData)
                } else {
                    function?.onCallBack(buildJsonResult(errorCode, "gson format data fail"))
                }
            } catch (e: Exception) {
                function?.onCallBack(errorToJson(e))
                DriverLogger.errorTagged(tag, "startShippingInfo::${e.message}")
            }
        }
    }

    override fun onOpenApiReady(
        taxSourceConfigData: TaxSourceConfigData,
        shippingNoteInfo: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData
    ) {
        // A missing vehicle number or driver name is sent to the SDK as an empty string, so it
        // does not fail the request.
        val vehicleNumber = shippingInfoData.vehicleNumber ?: ""
        val driverName = shippingInfoData.driverName ?: ""
        val driverPhone = UserInfoStore.getUserPhone()
        // If no user phone is stored, the JS caller gets an error and this returns.
        if(null == driverPhone) {
            callback?.onCallBack(buildJsonResult(errorCode, "user phone empty"))
            return
        }
        // The first lambda sends locating failures to onLocateFailed with the same config and
        // data; the trailing lambda receives the resolved note array.
        viewModel.locateNotes(shippingNoteInfo, shippingInfoData, { onLocateFailed(it, taxSourceConfigData, shippingInfoData) }) { noteArray ->
            viewModel.viewModelScope.launch {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the coroutine runs.
                val activity = fragment.requireActivity()
                val result = LocationOpenApiProxy.start(activity, vehicleNumber, driverName, "", noteArray)
                if(result is ApiResult.Success) {
                    DriverLogger.debugTagged(tag, "$simpleName::start::onSuccess")
                    ShippingNoteInfoHelper.start(driverPhone, result.getShippingNotes())
                    // If the SDK returns no note list, no alarm is started, but success is still
                    // reported and saved.
                    result.getShippingNotes()?.let {
                        // The last positive interval in the list wins, and 1000 is used when none
                        // is positive. For example, intervals 0, 30000 and 60000 give 60000, and
                        // all zeros give 1000.
                        var interval = 1000L
                        for(info in it) {
                            if(info.interval > 0)
                                interval = info.interval
                            Log.d("StartShippingInfo", "start $info")
                        }
                        AlarmHelper.started = false
                        AlarmHelper.startAlarm(BaseApplication.instance.applicationContext, interval)
                    }
                    val callback = this@StartShippingInfoHandler.callback
                    callback?.onCallBack(toJsonData(successCode))
                    shippingInfoData.taxSourceId = taxSourceConfigData.taxSourceId
                    saveShippingState(shippingInfoData, loadingState)
                }else{
                    // The result is handled as nullable here, so a null result yields a null code
                    // and message.
                    val errorCode = result?.code
                    val errorMsg = result?.message
                    val errorResult = "$simpleName::startShippingInfo::onFailure\uff0cerrorCode = $errorCode,errorMsg = $errorMsg,companyId = ${shippingInfoData.companyId}"
                    DriverLogger.debugTagged(tag, errorResult)
                    // The qualified errorCode is the handler's failure code; the local errorCode
                    // declared above holds the SDK's code.
                    callback?.onCallBack(buildJsonResult(this@StartShippingInfoHandler.errorCode, errorMsg))
                    shippingInfoData.errorCode = errorCode
                    shippingInfoData.errorMsg = errorResult
                    shippingInfoData.taxSourceId = taxSourceConfigData.taxSourceId
                    saveShippingState(shippingInfoData, failedState)
                }
            }

        }

    }
}
