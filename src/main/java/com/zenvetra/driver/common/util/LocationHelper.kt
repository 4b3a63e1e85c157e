/*
 * Keeps a single, lazily made AMap client that is set to take one fix each time it starts.
 * requestLocation adds a one-shot callback and addLocationCallback adds a standing one, and both
 * start the client. onLocationChanged hands each result to both sets, then empties the one-shot
 * set. The last successful fix is kept and backs latitude and longitude.
 */
package com.zenvetra.driver.common.util

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.listener.LocationCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's one AMap location client. A request gets one fix; a registered callback gets every
 * fix until it is removed. The last good fix is kept for the web pages' parameters.
 */
class LocationHelper private constructor() : AMapLocationListener {
    companion object {
        private val helper: LocationHelper by lazy { LocationHelper() }

        @JvmStatic
        fun getInstance(): LocationHelper = helper
    }

    /**
     * The client is made on the first request, with this helper as its listener.
     */
    private val client: AMapLocationClient by lazy {
        AMapLocationClient(BaseApplication.context).apply {
            setLocationOption(AMapLocationClientOption().setOnceLocation(true))
            setLocationListener(this@LocationHelper)
        }
    }
    private val pending = CopyOnWriteArraySet<LocationCallback>()
    private val registered = CopyOnWriteArraySet<LocationCallback>()
    private var lastLocation: AMapLocation? = null

    /**
     * These read 0.0 until a fix with error code 0 arrives.
     */
    val latitude: Double get() = lastLocation?.latitude ?: 0.0
    val longitude: Double get() = lastLocation?.longitude ?: 0.0

    fun getLastKnownLocation(): AMapLocation? = lastLocation

    fun requestLocation(callback: LocationCallback) {
        pending.add(callback)
        client.startLocation()
    }

    fun addLocationCallback(callback: LocationCallback) {
        registered.add(callback)
        client.startLocation()
    }

    fun removeLocationCallback(callback: LocationCallback) {
        registered.remove(callback)
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // The one-shot set is copied before it is cleared. A callback held in both sets is called
        // twice.
        val callbacks = pending.toList() + registered
        pending.clear()
        if (location != null && location.errorCode == 0) {
            lastLocation = location
            callbacks.forEach { it.onLocationChanged(location) }
        } else {
            callbacks.forEach {
                // A null location is reported as code -1 with blank texts.
                it.onFail(location?.errorCode ?: -1, location?.errorInfo ?: "", location?.locationDetail ?: "")
            }
        }
    }
}
