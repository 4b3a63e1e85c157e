/*
 * Loads paged waybill lists per transport collection status, keeping one LiveData and one page
 * counter for each status so several status tabs can share this view model. refreshData resets a
 * status to page 1 and loadNextPage advances it. Both go through loadWayBills, which reads the
 * page when the request runs and posts the result into that status's LiveData. Title clicks can
 * show a toast or open the search center.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.repository.DriverRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.model.MainTitleData
import com.zenvetra.khy.module.resource.response.waybill.WayBillData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

open class WayBillViewModel : ResourceViewModel() {
    override val repository: DriverRepository by lazy { DriverRepository() }
    open val title = MainTitleData(
        title = getString(R.string.way_bill_manager),
        startShow = View.VISIBLE,
        endShow = View.GONE,
        listener = safeListener)

    override fun onClick(id: Int) {
        when (id) {
            R.id.img_logo_start -> {
                ToastUtils.showShortToast("img_logo_start")
            }
            R.id.tv_search -> {
                val data = Bundle()
                data.putInt("search_type", 0)
                Router.navigate("/search/SearchCenterActivity", data)
            }
            else -> {

            }
        }
    }

    val liveDataMap = hashMapOf<Int, MutableLiveData<ApiPagerResponse<WayBillData>>>()
    /**
     * Creates and stores a LiveData the first time a status is requested, so observers and later
     * results share one instance per status.
     */
    fun getLiveData(status: Int) = liveDataMap[status] ?: MutableLiveData<ApiPagerResponse<WayBillData>>().also {
        liveDataMap[status] = it
    }
    private var pageNumMap = hashMapOf<Int, Int>()

    fun refreshData(status: Int, param: String = "") {
        pageNumMap[status] = 1
        loadWayBills(status, param)
    }

    fun loadNextPage(status: Int) {
        // With no stored page the next page is 2, so page 1 counts as already loaded. For example,
        // after refreshData(3) the map holds 1, and the next call stores 2.
        pageNumMap[status] = if (pageNumMap.containsKey(status)) {
            pageNumMap[status]?.plus(1) ?: 2
        } else {
            2
        }
        loadWayBills(status)
    }

    /**
     * Fixed at 10 items for every request, whatever the status.
     */
    private val pageSize = 10
    private fun loadWayBills(status: Int, param: String = "") {
        // Read before the request. onCompletion clears it, so only the first load of this view
        // model runs as first.
        val isFirst = isFirst()
        // pageNum is read inside requestBlock, so it takes whatever value the map holds when the
        // block runs.
        requestWithDefaultHandlers(
            requestBlock = {
                val pageNum = pageNumMap[status] ?: 1
                repository.getWayBillList(
                    pageNum =  pageNum,
                    pageSize = pageSize,
                    param = param, // 查询参数
                    transportCollectionStatus = status
                )
            },
            onSuccess = { getLiveData(status).value = it },
            isShowDialog = isFirst,
            onCompletion = { setFirst(false) }
        )
    }
}
