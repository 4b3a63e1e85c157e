/*
 * Receives AMap location fixes, or a failure whose fields default to -1 and empty text.
 */
package com.zenvetra.driver.common.listener

import com.amap.api.location.AMapLocation

interface LocationCallback {
    fun onLocationChanged(result: AMapLocation)
    fun onFail(errorCode: Int = -1, errorInfo: String="", errorDetail: String="")
}
