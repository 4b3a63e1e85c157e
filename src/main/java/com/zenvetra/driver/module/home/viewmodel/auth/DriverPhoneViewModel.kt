package com.zenvetra.driver.module.home.viewmodel.auth

import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.module.home.viewmodel.DriverInfoViewModel
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers

class DriverPhoneViewModel : DriverInfoViewModel(){

    /**
     * Starts as refreshing and verified before any load is made.
     */
    init {
        setRefreshing(true)
        setVerified(true)
    }

    val phoneLiveData = SingleClickAdapter<String>()

    /**
     * 加载司机电话
     */
    fun loadDriverPhone() {
        val driverId = UserInfoStore.driverId
        // A driverId of 0 means none is stored, so the phone comes from the plain real-name call.
        // Otherwise it is looked up by id.
        if (driverId == 0L) {
            requestWithDefaultHandlers(
                requestRepo = { getDriverRepository().getRealNameAuth() },
                onSuccess = { data ->
                    phoneLiveData.value = data.driverPhone
                }
            )
            return
        }
        requestWithDefaultHandlers(
            requestRepo = { getDriverRepository().getRealNameAuthByDriverId(driverId) },
            onSuccess = { data ->
                phoneLiveData.value = data.driverPhone
            }
        )
    }
}
