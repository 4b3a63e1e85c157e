/*
 * Backs a way-bill search screen. The search key stores the keyword and reloads page one, and
 * pull-to-refresh and load-more reuse that stored keyword. Every load goes through fetchWayBills,
 * which sends page, a fixed page size of 10, the keyword and collectionStatus to the repository
 * and posts the response into waybillList. The page counter is shared state: reloadFirstPage
 * resets it to 1 and loadNextPage increments it before fetching. Taps on the pick-up view pick a
 * goods-info or detail page from the bill's status.
 */
package com.zenvetra.driver.module.search.commodity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.driver.module.search.R
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ChildClickListener
import com.zenvetra.khy.module.resource.listener.EditorActionListener
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.listener.RefreshListener
import com.zenvetra.khy.module.resource.response.waybill.WayBillData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

/**
 * 运单搜索
 */
class WayBillSearchViewModel : ResourceViewModel() {
    /**
     * Page number sent with the next request; it starts at 1 and changes only in reloadFirstPage
     * and loadNextPage.
     */
    private var page = 1

    val waybillList = MutableLiveData<ApiPagerResponse<WayBillData>>()

    private val pageSize = 10

    /**
     * Last accepted search text; refreshListener reads it so refresh and load-more repeat the same
     * search.
     */
    var keyword = ""

    /**
     * Sent as transportCollectionStatus on every fetch and read at the moment reloadFirstPage or
     * loadNextPage runs.
     */
    var collectionStatus: Int = 0

    /**
     * 编辑点击监听
     * 搜索
     */
    val editorActionListener = object : EditorActionListener {
        override fun onEditorAction(actionId: Int, s: String): Boolean {
            // Only the search action with non-blank text starts a search; any other action, or
            // blank text, returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !s.isBlank()) {
                // 处理搜索动作
                this@WayBillSearchViewModel.keyword = s
                reloadFirstPage(s)
                return true
            }
            return false
        }
    }

    /**
     * 刷新与加载更多
     */
    val refreshListener = object : RefreshListener {
        override fun onLoadMore() {
            loadNextPage(keyword)
        }

        override fun onRefresh() {
            reloadFirstPage(keyword)
        }
    }


    /**
     * 运单点击监听
     */
    val itemClickListener = object : ItemClickListener<WayBillData>() {
        override fun onItemClick(list: List<WayBillData>, position: Int) {
            // 跳转运单详情
            WebUrls.jumpWebPage("way_bill_detail", Bundle().apply {
                putString("id", list[position].id.toString())
            })
        }
    }

    /**
     * 子view点击监听
     */
    val childClickListener = object : ChildClickListener<WayBillData>() {
        override fun onChildClick(viewId: Int, list: List<WayBillData>, position: Int) {
            when (viewId) {
                R.id.txt_pick_up_order -> {
                    openWayBillPage(list, position)
                }
            }
        }

    }

    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.txt_cancel -> {
                finish()
            }
        }
    }

    /**
     * 请求运单列表
     */
    private fun fetchWayBills(param: String = "", transportCollectionStatus: Int) {
        // Captured before the request, so the loading dialog is shown only when isFirst() was true
        // at call time; onCompletion then clears it with setFirst(false).
        val first = isFirst()
        requestWithDefaultHandlers(
            requestBlock = {
                repository.getWayBillList(
                    page, pageSize, param,
                    transportCollectionStatus = transportCollectionStatus
                )
            },
            onSuccess = { waybillList.value = it },
            onCompletion = { setFirst(false) },
            isShowDialog = first
        )
    }

    /**
     * 打开具体的运单页面
     */
    private fun openWayBillPage(list: List<WayBillData>, position: Int) {
        val wayBillData = list[position]
        // Example: status 30 gives type 0 and status 40 gives type 1, and both open the goods-info
        // page; any other status gives -1 and falls back to the detail page.
        val type = mapStatusToType(wayBillData.transportBillStatus)
        if (type != -1) {
            WebUrls.jumpWebPage("way_bill_goods_info", Bundle().apply {
                putString("id", wayBillData.id.toString())
                putInt("type", type)
            })
        } else {
            WebUrls.jumpWebPage("way_bill_detail", Bundle().apply {
                putString("id", wayBillData.id.toString())
            })
        }
    }

    /**
     * 加载下一页
     */
    fun loadNextPage(param: String = "") {
        // Incremented before fetching, so the request asks for the following page; for example,
        // page 1 becomes 2.
        page++
        fetchWayBills(param, collectionStatus)
    }

    /**
     * 重新加载第一页
     */
    fun reloadFirstPage(param: String = "") {
        page = 1
        fetchWayBills(param, collectionStatus)
    }

    /**
     * 运单状态映射为货物信息页类型，-1 表示打开运单详情
     */
    private fun mapStatusToType(status: Int): Int {
        return when (status) {
            30 -> 0
            40 -> 1
            else -> -1
        }
    }
}
