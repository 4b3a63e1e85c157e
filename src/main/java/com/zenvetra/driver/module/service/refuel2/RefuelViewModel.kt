package com.zenvetra.driver.module.service.refuel2

import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.service.R
import com.zenvetra.driver.module.service.repository.refuel.RefuelServiceRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.model.GetLocationData
import com.zenvetra.khy.module.resource.model.RefuelServiceData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class RefuelViewModel : ResourceViewModel() {

    override val repository by lazy { RefuelServiceRepository() }

    override fun getTitleId() = R.string.refuel_service_title

    val refuelList = MutableLiveData<List<RefuelServiceData>>()

    val location = MutableLiveData<GetLocationData>()

    val refuelPager : ItemClickListener<RefuelServiceData> = RefuelItemListener(this,2000)

    /**
     * Runs the block only once a token is held. An empty token triggers a fetch via getServerTime,
     * and if that fails the block is dropped after a toast.
     */
    internal fun runAfterLogin(block: () -> Unit) {
        if (token.isNotEmpty()) {
            // token already fetched, run the block directly
            block()
        } else {
            // fetch the token first
            requestWithDefaultHandlers(
                { repository.getServerTime() },
                onSuccess = { token = it; block() },
                onError = { err -> ToastUtils.showShortToast("${err.errCode} ${err.errorMsg} ${err.errorLog}") },
                isShowDialog = true
            )
        }
    }

    var token = ""

    private fun loadRefuelList() {
        requestWithDefaultHandlers(
            { repository.fetchRefuelServices(token) },
            onSuccess = { refuelList.value = it?.filterNotNull() }
        )
    }

    fun refreshRefuelList() {
        // The location is kept across loads (it is fixed once, when the list opens), and item
        // clicks read it to pass coordinates to the web page.
        runAfterLogin(this::loadRefuelList)
    }

}
