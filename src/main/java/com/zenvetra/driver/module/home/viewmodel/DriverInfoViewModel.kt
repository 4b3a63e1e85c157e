/*
 * Loads the driver profile and its follow-up data into LiveData for the home screen.
 * refreshDriverInfo fetches the base info, posts it to driverInfoHolder, and copies it into
 * cachedDriverInfo. It then starts two requests that fill in the signing status and contract list
 * on that cache, plus one that turns the ID card lookup into a display string. Each cache update
 * republishes the same cached object and saves it to UserInfoStore on completion.
 * refreshDriverInfo is the only public entry, so the private loaders run only from its success
 * path.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.common.router.centStringToYuan
import com.zenvetra.driver.module.home.repository.DriverRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

open class DriverInfoViewModel : BaseViewModel() {
    val repository by lazy { DriverRepository() }

    val driverInfoHolder = SingleClickAdapter<DriverBaseInfoVO>()
    /**
     * Working object that the follow-up requests change in place. Each refresh replaces it with a
     * copy, so these edits do not land on the object posted to driverInfoHolder.
     */
    private var cachedDriverInfo: DriverBaseInfoVO = DriverBaseInfoVO()
    val driverInfoLiveData: MutableLiveData<DriverBaseInfoVO> = MutableLiveData()
    val idCardLiveData: MutableLiveData<String> = MutableLiveData()
    var refreshing = false
    var verified = false

    /**
     * Two independent requests whose finishing order is not fixed. Each one writes only its own
     * field, so the cache ends up holding both results whichever finishes last, and each
     * completion saves the cache.
     */
    private fun loadDriverInfo(driverId: Long) {
        requestWithDefaultHandlers(
            requestBlock = { repository.isDriverVerified(driverId) },
            onSuccess = { verified ->
                // 签约状态
                cachedDriverInfo.driverContract = verified
                driverInfoLiveData.value = cachedDriverInfo
            },
            onCompletion = { persistDriverInfo() },
            isShowDialog = true,
        )
        requestWithDefaultHandlers(
            requestBlock = { repository.getDriverContract(driverId) },
            onSuccess = { contractList ->
                // 展示合同状态
                cachedDriverInfo.driverContractList = contractList
                driverInfoLiveData.value = cachedDriverInfo
            },
            onCompletion = { persistDriverInfo() },
            isShowDialog = true,
        )

    }

    private fun fetchIdCardInfo(driverIdCard: String) {
        requestWithDefaultHandlers(
            requestBlock = { repository.getDriverIdCardInfo(driverIdCard) },
            onSuccess = { idCardLiveData.value = centStringToYuan(it) },
            isShowDialog = true,
        )
    }

    private fun persistDriverInfo() {
        UserInfoStore.saveDriverBaseInfo(cachedDriverInfo)
    }


    /**
     * isFetching records isFirst() before the request, so the first load runs without the loading
     * dialog and later refreshes show it. setFirst(false) on completion switches to the later
     * behaviour.
     */
    fun refreshDriverInfo() {
        var isFetching = isFirst()
        requestWithDefaultHandlers(
            requestBlock = { repository.getDriverInfo() },
            onSuccess = { driverInfo ->
                stopRefreshLoad()
                driverInfoHolder.postValue(driverInfo)
                cachedDriverInfo = driverInfo.copy()
                driverInfoLiveData.value = cachedDriverInfo
                loadDriverInfo(driverInfo.driverId)
                if (!TextUtils.isEmpty(driverInfo.realNameAuthVO?.idCard)) {
                    // The !! relies on the isEmpty check just above, which has already ruled out a
                    // null idCard.
                    fetchIdCardInfo(driverInfo.realNameAuthVO?.idCard!!)
                } else {
                    // With no ID card, no request is made and the display value is set directly to
                    // "0".
                    idCardLiveData.value = "0"
                }
            },
            onCompletion = {
                setFirst(false)
            },
            isShowDialog = !isFetching
        )
    }
}
