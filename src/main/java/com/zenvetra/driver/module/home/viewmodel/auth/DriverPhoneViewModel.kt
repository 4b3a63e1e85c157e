/*
 * Holds two prompt flags in the inherited refreshing and verified fields and loads the driver's
 * phone number into phoneLiveData. Both flags start true and change only through the setters.
 * loadDriverPhone picks a real-name lookup based on the stored driver id.
 */
package com.zenvetra.driver.module.home.viewmodel.auth

import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.module.home.viewmodel.DriverInfoViewModel
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers

class DriverPhoneViewModel : DriverInfoViewModel(){

    /**
     * Starts as refreshing and verified before any load is made: refreshing marks the driver-auth
     * prompt as due, verified the truck-auth prompt.
     */
    init {
        refreshing = true
        verified = true
    }

    fun shouldShowDriverAuth(): Boolean = refreshing

    fun setDriverAuthShown(due: Boolean) {
        refreshing = due
    }

    fun shouldShowTruckAuth(): Boolean = verified

    fun setTruckAuthShown(due: Boolean) {
        verified = due
    }

    /**
     * Receives driverPhone from whichever lookup loadDriverPhone runs.
     */
    val phoneLiveData = SingleClickAdapter<String>()

    /**
     * 加载司机电话
     */
    fun loadDriverPhone() {
        val driverId = UserInfoStore.getDriverId()
        // When the stored id is 0, the lookup without an id runs and the method returns before the
        // id-based request.
        if (driverId == 0L) {
            requestWithDefaultHandlers(
                requestBlock = { repository.getRealNameAuth() },
                onSuccess = { data ->
                    phoneLiveData.value = data.driverPhone
                }
            )
            return
        }
        requestWithDefaultHandlers(
            requestBlock = { repository.getRealNameAuthByDriverId(driverId) },
            onSuccess = { data ->
                phoneLiveData.value = data.driverPhone
            }
        )
    }
}
