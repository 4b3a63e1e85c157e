/*
 * Answers a script's location request. It stores the callback through the base class, asks the
 * fragment for location permissions, and then asks LocationHelper for a location. A shared
 * listener replies with the coordinates, or with the error code and its detail.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.amap.api.location.AMapLocation
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.listener.LocationCallback
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.web.R
import com.zenvetra.khy.module.resource.model.GetLocationData

class LocationHandler(val fragment: BaseFragment<*, *>) : CallbackHandler() {
    /**
     * There is one listener for this handler, and it reads callback when a result arrives.
     * Overlapping requests therefore all answer the callback that was stored most recently.
     */
    private val locationCallback = object : LocationCallback {
        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            DriverLogger.debugTagged(tag, "getLocation::onFail[errorCode = $errorCode,errorDetail = $errorDetail]")
            callback?.onCallBack(buildJsonResult(errorCode.toString(), errorDetail))
        }

        override fun onLocationChanged(result: AMapLocation) {
            DriverLogger.debugTagged(tag, "getLocation::onSuccess[userLat = ${result.latitude},userLng = ${result.longitude}],mFunction == null is ${callback == null}")
            callback?.onCallBack(toJsonData(GetLocationData(result.latitude, result.longitude)))
        }
    }

    override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "getLocation::$data")
        // This must come before the permission launch so that the listener has a callback to
        // answer.
        super.handler(context, data, function)
        fragment.launcher(PermissionConstants.getLocationPermissions()) { granted, _, _ ->
            if (!granted) ToastUtils.showShortToast(getResString(R.string.please_open_location_grant))
            LocationHelper.getInstance().requestLocation(locationCallback)
        }
    }
}
