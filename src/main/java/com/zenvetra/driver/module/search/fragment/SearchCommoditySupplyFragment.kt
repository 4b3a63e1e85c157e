/*
 * Shows a commodity-supply search screen in which every search first gets the device location and
 * then asks the view model to search with the coordinates, the project id and the keyword. The
 * search key, the search button, pull-to-refresh and initData (when autoRefresh is set) all go
 * through requestLocationPermission. That method prompts for location permission once and then
 * asks LocationHelper for a fix. locationListener forwards the fix to
 * mViewModel.searchCommodities, or searches without coordinates if locating fails. createObserver
 * puts each result list into the adapter, hides the keyboard, and shows an authentication popup
 * for each popupData value.
 */
package com.zenvetra.driver.module.search.fragment

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.amap.api.location.AMapLocation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.listener.LocationCallback
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.search.R
import com.zenvetra.driver.module.search.adapter.CommoditySupplyAdapter
import com.zenvetra.driver.module.search.binding.FragmentSearchCommoditySupplyBinding
import com.zenvetra.driver.module.search.commodity.CommoditySupplySearchActivity
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.listener.EditorActionListener
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import kotlin.jvm.JvmField

/**
 *  物品供给搜索
 */
class SearchCommoditySupplyFragment :
    BaseFragment<CommoditySupplySearchActivity, FragmentSearchCommoditySupplyBinding>() {

    /**
     * 搜索关键字
     */
    var keyword: String = ""

    /**
     * 项目id
     */
    @Autowired(name = "projectId")
    @JvmField
    var projectId = 0L

    /**
     * 是否自动刷新
     */
    @Autowired(name = "search_auto_refresh")
    @JvmField
    var autoRefresh = false

    /** 物品供给列表适配器 */
    private val adapter by lazy {
        // Built on first access; item and child clicks go straight to the view model's listeners.
        val commoditySupplyAdapter = CommoditySupplyAdapter()
        commoditySupplyAdapter.setOnItemClickListener(mViewModel.detailClickListener)
        commoditySupplyAdapter.setOnItemChildClickListener(mViewModel.viewClickListener)
        commoditySupplyAdapter
    }

    /**
     * 编辑点击监听
     * 搜索
     */
    val editorActionListener = object : EditorActionListener {
        // The keyword is stored first because the search itself runs later, inside
        // locationListener, once a location result arrives.
        override fun onEditorAction(actionId: Int, s: String): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !s.isBlank()) {
                // 处理搜索动作
                this@SearchCommoditySupplyFragment.keyword = s
                requestLocationPermission()
                return true
            }
            return false
        }
    }

    /** 位置监听 */
    private val locationListener = object : LocationCallback {
        // The project id comes from the fragment bundle, not from the autowired projectId field;
        // with no bundle, null is passed.
        override fun onLocationChanged(result: AMapLocation) {
            val latitude = result.latitude
            val longitude = result.longitude
            mViewModel.searchCommodities(
                latitude, longitude,
                bundle?.getLong("projectId"), keyword
            )
        }

        // Latitude and longitude are left out, so the default values of searchCommodities apply.
        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            // 定位失败时经纬度使用默认值
            mViewModel.searchCommodities(
                projectId = bundle?.getLong("projectId"), keyword = keyword
            )
        }
    }

    /** 是否已经请求过位置权限 */
    var locationRequested = false

    /**
     * The first call sets the flag before launching, so a second tap does not prompt again.
     * Location is requested whether or not permission was granted, with a toast when it was
     * refused. Later calls skip the prompt.
     */
    private fun requestLocationPermission() {
        if (!locationRequested) {
            locationRequested = true
            launcher(PermissionConstants.getLocationPermissions()) { isAllGranted, _, _ ->
                if (!isAllGranted) {
                    ToastUtils.showShortToast(getString(R.string.please_open_location_grant))
                }
                LocationHelper.getInstance().requestLocation(locationListener)
            }
        } else {
            LocationHelper.getInstance()
                .requestLocation(locationListener)
        }
    }

    override fun createObserver() {
        mViewModel.commoditySupplyList.observe(
            this,
            object : Observer<List<CommoditySupplyData>> {
                override fun onChanged(list: List<CommoditySupplyData>) {
                    activity?.let {
                        // The keyboard is hidden only when the activity has a focused view whose
                        // window token can be used.
                        val view = it.currentFocus
                        if (view != null) {
                            val immManger =
                                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            immManger.hideSoftInputFromWindow(
                                view.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        }
                    }
                    // An empty result also sets the empty layout; the list always replaces the old
                    // rows, so an empty search clears them.
                    if (list.isEmpty()) {
                        adapter.setEmptyView(R.layout.empty_search_msg)
                    }
                    adapter.setList(list)
                }
            })

        // Pull-to-refresh repeats the location lookup and search with the current keyword.
        mDataBinding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestLocationPermission()
            }
        })
        mViewModel.popupData.observe(this, {
            // A new popup is built for each emission, and the same instance is passed as both
            // dismiss targets of the callback.
            val authenticationPopup = AuthenticationPopup(requireContext(), it)
            if (!authenticationPopup.isShowing) {
                authenticationPopup.setListener(
                    AuthPopupCallback(authenticationPopup, authenticationPopup, it)
                )
                authenticationPopup.showPopupWindow()
            }
        })
    }

    override fun initData() {
        // Searches on open only when the route set search_auto_refresh.
        if (autoRefresh) {
            requestLocationPermission()
        }
    }

    override fun initView() {
        mDataBinding.setEditor(mViewModel)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.ivBack.setOnClickListener {
            activity?.finish()
        }
        mDataBinding.etSearch.setOnEditorActionListener(editorActionListener)
        mDataBinding.tvSearch.setOnClickListener {
            // Unlike the search key path, the button accepts a blank keyword after trimming and
            // still searches.
            keyword = mDataBinding.etSearch.text.toString().trim()
            requestLocationPermission()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_commodity_supply
    }

    override fun isImmersionBarEnable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Only an empty or blank search box gets focus; the keyboard is then shown on the focused
        // view 200 ms later through KeyboardShowTask.
        if (TextUtils.isEmpty(mDataBinding.etSearch.text?.trim())) {
            mDataBinding.etSearch.requestFocus()
            activity?.let { activity ->
                activity.currentFocus?.let {
                    val immManger =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    it.postDelayed(KeyboardShowTask(immManger, activity, it), 200)
                }
            }
        }
    }
}
