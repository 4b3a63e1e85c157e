/*
 * Runs a waybill search screen. The fragment takes a collection status from its arguments and
 * passes it to the view model. Tapping search with a non-blank keyword starts a first-page search.
 * Results come back through the view model's waybillList live data. The observer builds up pages
 * in the adapter's own list: it clears the list on a first page, then appends each page's records.
 * It also ends the refresh layout's running refresh or load-more, adding the no-more-data mark
 * when the response has no further pages.
 */
package com.zenvetra.driver.module.search.fragment

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.module.search.R
import com.zenvetra.driver.module.search.binding.FragmentSearchWayBillBinding
import com.zenvetra.driver.module.search.adapter.WayBillAdapter
import com.zenvetra.driver.module.search.commodity.WayBillSearchViewModel
import kotlin.jvm.JvmField

class SearchWayBillFragment : BaseFragment<WayBillSearchViewModel, FragmentSearchWayBillBinding>() {

    /**
     * Set by the injector from the "transportCollectionStatus" argument and stays 0 until then.
     * initView copies it into the view model, so injection has to happen first for the value to
     * get there.
     */
    @Autowired(name = "transportCollectionStatus")
    @JvmField
    var transportCollectionStatus: Int = 0

    /**
     * Lazy, so requireContext and mViewModel are touched only on first use. Item and child clicks
     * are handled by the view model's listeners.
     */
    private val waybillAdapter: WayBillAdapter by lazy {
        WayBillAdapter(requireContext()).apply {
            setOnItemClickListener(mViewModel.itemClickListener)
            setOnItemChildClickListener(mViewModel.childClickListener)
        }
    }

    override fun createObserver() {
        mViewModel.waybillList.observe(this, { response ->
            // Hide the soft keyboard once results arrive
            activity?.let { activity ->
                activity.currentFocus?.let { f ->
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(f.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            val smartRefreshLayout = mDataBinding.smartRefreshLayout
            val emptyResId = R.layout.empty_search_msg
            // The adapter's live data list, which is changed in place below, so earlier pages stay
            // between responses.
            val waybillList = waybillAdapter.data

            // Empty case: nothing is shown yet and the first page came back with no records. It
            // shows the empty layout, ends whichever gesture is running, and returns without
            // touching the list.
            if ((waybillList == null || waybillList.isEmpty()) && response.isEmpty() && response.isFirstPage()) {
                waybillAdapter.setEmptyView(emptyResId)
                when (smartRefreshLayout.state) {
                    RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
                    RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
                    else -> {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                }
                return@observe
            }

            // A first page replaces earlier results, as when a new keyword is searched.
            if (response.isFirstPage()) {
                waybillList.clear()
            }

            // More pages remain, so the running gesture ends normally and load-more stays enabled.
            // When the state is neither Loading nor Refreshing, both finish calls run.
            if (response.hasMore()) {
                when (smartRefreshLayout.state) {
                    RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
                    RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
                    else -> {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                }
                smartRefreshLayout.setEnableLoadMore(true)
            } else {
                // Last page: the running gesture ends with the no-more-data flag. In any other
                // state, load-more is marked no-more-data and then both gestures are finished.
                when (smartRefreshLayout.state) {
                    RefreshState.Loading -> smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    RefreshState.Refreshing -> smartRefreshLayout.finishRefreshWithNoMoreData()
                    else -> {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        when (smartRefreshLayout.state) {
                            RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
                            RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
                            else -> {
                                smartRefreshLayout.finishRefresh()
                                smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }

            // Appends after any clear above. For example, a first page of 3 records followed by a
            // second page of 2 gives 5 rows.
            waybillList.addAll(response.records)
            waybillAdapter.setList(waybillList)
            // Covers a first page that comes back empty while old rows were showing. The clear
            // leaves the list empty, so the empty layout is shown here instead of at the early
            // return.
            if (waybillList.isEmpty()) waybillAdapter.setEmptyView(emptyResId)
        })
    }

    override fun initView() {
        mViewModel.collectionStatus = transportCollectionStatus
        mDataBinding.vm = mViewModel

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = waybillAdapter

        mDataBinding.ivBack.setOnClickListener {
            activity?.finish()
        }

        mDataBinding.tvSearch.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(id: Int) {
                // Input is trimmed, so blank or whitespace-only input does nothing and the current
                // results stay.
                val keyword = mDataBinding.etSearch.text.toString().trim()
                if (keyword.isNotEmpty()) {
                    mViewModel.keyword = keyword
                    // The new results come back through the waybillList observer.
                    mViewModel.reloadFirstPage(keyword)
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_way_bill
    }

    override fun onResume() {
        super.onResume()
        // With an empty search box, focus it and show the keyboard after a short delay
        if (TextUtils.isEmpty(mDataBinding.etSearch.text?.trim())) {
            mDataBinding.etSearch.requestFocus()

            activity?.let { activity ->
                activity.currentFocus?.let { focus ->
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Posted on the focused view to show the keyboard 200 ms later instead of at
                    // once.
                    focus.postDelayed({
                        imm.showSoftInput(focus, 0)
                    }, 200L)
                }
            }
        }
    }
}
