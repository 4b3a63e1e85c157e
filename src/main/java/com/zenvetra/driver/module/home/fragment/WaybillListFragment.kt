/*
 * Shows the waybills for a single status and keeps the list filled from the view model. The
 * status, enabled flag and empty layout come from the arguments read in initData. createObserver
 * then observes the live data for that status, while the refresh and load-more gestures, reload
 * and a bus event all ask the view model to refresh or fetch the next page. Each emission is
 * merged into the adapter's list and finishes whichever refresh state is open. Tapping a row opens
 * the detail web page, and the pick-up button opens the goods page for statuses 30 and 40.
 */
package com.zenvetra.driver.module.home.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.adapter.WayBillAdapter
import com.zenvetra.driver.module.home.binding.WaybillListBinding
import com.zenvetra.driver.module.home.viewmodel.WayBillViewModel
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ChildClickListener
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.listener.RefreshListener
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

class WaybillListFragment : BaseFragment<WayBillViewModel, WaybillListBinding>() {

    /**
     * A nested, not inner, class, so it holds no reference to this fragment and always opens the
     * detail page.
     */
    private val itemClickListener = WaybillDetailOpener()
    /**
     * Only the pick-up button is handled; taps on other child views inside a row do nothing.
     */
    private val childClickListener = object : ChildClickListener<WayBillData>() {
        override fun onChildClick(viewId: Int, list: List<WayBillData>, position: Int) {
            when (viewId) {
                R.id.txt_pick_up_order -> {
                    openWayBill(list,position)
                }
            }
        }

    }

    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached.
     */
    val adapter: WayBillAdapter by lazy {
        WayBillAdapter(requireContext()).also {
            it.setOnItemClickListener(this.itemClickListener)
            it.setOnItemChildClickListener(this.childClickListener)
        }
    }

    // 运单类型
    var waybillStatus = 0

    // 为false时不刷新，并展示无数据布局
    var enabled = true

    // 无数据展示布局资源id
    var emptyViewId: Int = R.layout.empty_way_bill

    /**
     * Both gestures pass the current waybillStatus, so paging stays within this fragment's status.
     */
    private val refreshListener: RefreshListener = object : RefreshListener {
        override fun onLoadMore() {
            mViewModel.loadNextPage(waybillStatus)
        }

        override fun onRefresh() {
            mViewModel.refreshData(waybillStatus)
        }
    }

    private fun openWayBill(
        list: List<WayBillData>,
        position: Int
    ) {

        // Example: status 40 maps to type 1 and opens the goods page, while status 20 maps to -1
        // and falls back to the detail page.
        val status = list[position].transportBillStatus
        val type = mapStatusToType(status)

        if (type != -1) {
            WebUrls.jumpWebPage("way_bill_goods_info", Bundle().apply {
                putString("id",list[position].id.toString())
                putInt("type", type)
            })
        } else {
            WebUrls.jumpWebPage("way_bill_detail", Bundle().apply {
                putString("id",list[position].id.toString())
            })
        }
    }

    override fun createObserver() {
        // Observes the live data for whatever waybillStatus holds at this call, so the arguments
        // must already have been read into it.
        mViewModel.getLiveData(waybillStatus).observe(this, Observer {
            val refreshLayout = mDataBinding.refreshLayout
            it.also { data ->
                val list = adapter.data
                // Example: the first refresh returns no records while the list is empty, so only
                // the empty view is shown and the open state is finished. The early return leaves
                // load-more enabling untouched.
                if (list.isNullOrEmpty() && data.isEmpty() && data.isFirstPage()) {
                    adapter.setEmptyView(emptyViewId)
                    if (refreshLayout.state == RefreshState.Loading) {
                        refreshLayout.finishLoadMore()
                    } else if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    } else {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                    return@Observer
                }
                // A first page replaces the list, so a pull-to-refresh after scrolling drops the
                // older pages before the new records are added.
                if (data.isFirstPage()) {
                    list.clear()
                }
                // Example: a first page of ten with more to come leaves ten rows and turns
                // load-more on. A last page of five then makes fifteen rows and marks the footer
                // as having no more data.
                if (data.hasMore()) {
                    if (refreshLayout.state == RefreshState.Loading) {
                        refreshLayout.finishLoadMore()
                    } else if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    } else {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                    refreshLayout.setEnableLoadMore(true)
                } else {
                    // When no more pages remain, these states get different calls than above.
                    // Otherwise finishLoadMoreWithNoMoreData runs first, and the state is read again before falling back to
                    // the same calls as above.
                    if (refreshLayout.state == RefreshState.Loading) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        if (refreshLayout.state == RefreshState.Loading) {
                            refreshLayout.finishLoadMore()
                        } else if (refreshLayout.state == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh()
                        } else {
                            refreshLayout.finishRefresh()
                            refreshLayout.finishLoadMore()
                        }
                    }
                }
                // Records are appended to the adapter's own list, and that same list is handed
                // back through setList.
                list.addAll(data.records)
                adapter.setList(list)
                // Covers a first page that cleared earlier rows but brought no records of its own.
                if (list.isEmpty()) adapter.setEmptyView(emptyViewId)
            }
        })

        // Any Boolean posted under this key refreshes this status. The value is ignored, and the
        // refresh runs even when enabled is false.
        LiveEventBus.get(LiveEventSender.getKey(1), Boolean::class.java)
            .observe(this, Observer { _ ->
                mViewModel.refreshData(waybillStatus)
            }
            )
    }

    override fun initData() {
        super.initData()
        arguments?.also {
            // Missing keys fall back to status 0, enabled, and the default empty layout.
            waybillStatus = it.getInt("waybillStatus", 0)
            enabled = it.getBoolean("enable", true)
            emptyViewId = it.getInt("emptyViewId", R.layout.empty_way_bill)
        }
        // A disabled page never loads here, but reload and the bus event still refresh it.
        if (enabled) {
            mViewModel.refreshData(waybillStatus)
        }
    }

    override fun initView() {
        super.initView()
        mDataBinding
            .refreshLayout
            .setOnRefreshLoadMoreListener(refreshListener)

        mDataBinding
            .recyclerView
            .layoutManager = LinearLayoutManager(requireContext())

        mDataBinding
            .recyclerView
            .adapter = adapter

        // 当前fragment未启用,添加emptyView
        mDataBinding.refreshLayout.setEnableRefresh(enabled)
        mDataBinding.refreshLayout.setEnableLoadMore(enabled)
        // A disabled page turns off both gestures and shows the empty layout at once, since
        // initData requests no data for it.
        if (!enabled) {
            adapter.setEmptyView(emptyViewId)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_waybill_list
    }

    /**
     * Called by the parent fragment when it switches to this tab. It refreshes whatever the value
     * of enabled.
     */
    fun reload() {
        mViewModel.refreshData(waybillStatus)
    }

    class WaybillDetailOpener : ItemClickListener<WayBillData>() {
        override fun onItemClick(list: List<WayBillData>, position: Int) {
            WebUrls.jumpWebPage("way_bill_detail", Bundle().apply {
                putString("id", list[position].id.toString())
            })
        }
    }

    /**
     * Only 30 and 40 have a type; -1 tells openWayBill to use the detail page instead.
     */
    private fun mapStatusToType(status: Int): Int {
        return when (status) {
            30 -> 0
            40 -> 1
            else -> -1
        }
    }

}
