/*
 * Shows a list of commodity supply entries, reloaded from the current location and a two-sided
 * region filter. Every reload comes from the refresh layout, from onResume or from a filter pick,
 * and runs requestLocation. That method asks for location permission once, then registers
 * locationCallback with LocationHelper. The callback passes the presenter's region fields, plus
 * coordinates when a fix arrives, to mViewModel.refreshData. The view model answers through
 * shippingBillList, which fills hallAdapter and ends the loading state. Regions requested in
 * initData feed regionPresenter, which AddressFilterPopup shares, and a filter tap made before
 * regions arrive is replayed once regionList emits.
 */
package com.zenvetra.driver.module.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.listener.LocationCallback
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.adapter.CommoditySupplyHallAdapter
import com.zenvetra.driver.module.home.binding.FragmentCommoditySupplyBinding
import com.zenvetra.driver.module.home.dialog.AddressFilterPopup
import com.zenvetra.driver.module.home.dialog.ResultCallback
import com.zenvetra.driver.module.home.presenter.RegionPresenter
import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.model.BasePopupData
import com.zenvetra.khy.module.resource.response.RegionData
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData

open class CommoditySupplyFragment<T : CommoditySupplyViewModel> :
    BaseFragment<T, FragmentCommoditySupplyBinding>() {

    /**
     * Subclasses may override this; when it is false, onResume starts no location request.
     */
    open var shouldLoad = true

    // Set once the location permission request has been granted
    var permissionGranted = false

    /**
     * Built on first access, which happens in initView. Item child clicks and item clicks go to
     * listeners held by mViewModel, so the view model must exist before this is read.
     */
    val hallAdapter by lazy {
        CommoditySupplyHallAdapter().apply {
            setOnItemChildClickListener(mViewModel.listAdapter)
            setOnItemClickListener(mViewModel.detailAdapter)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_commodity_supply

    override fun initImmersionBar() {
        // Sizes viewStatus as the status bar and switches to dark status bar text.
        ImmersionBar.with(this)
            .statusBarView(mDataBinding.viewStatus)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initData() {
        // The result arrives through the regionList observer in createObserver, which loads it
        // into regionPresenter.
        mViewModel.loadRegions()
    }

    override fun initView() {
        mDataBinding.viewModel = mViewModel

        val layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.adapter = hallAdapter
        mDataBinding.ivSearch.setOnClickListener(SearchClickListener())

        // Shares regionPresenter with the fragment, so the names looked up in onResult come from
        // the same loaded regions.
        addressPopup = AddressFilterPopup(requireContext(), regionPresenter)
        addressPopup?.callback = (object : ResultCallback {
            override fun onResult(type: Int, code: String) {
                addressPopup?.dismiss()
                // Type 0 targets the start field; any other type targets the end field.
                val textView = if (type == 0) mDataBinding.tvStart else mDataBinding.tvEnd
                val hint = if (type == 0) "发货地" else "收货地"
                val arrowView = if (type == 0) mDataBinding.ivStartArrow else mDataBinding.ivEndArrow

                // An empty code clears that side of the filter and restores the hint with gray
                // styling. Otherwise the field shows the name that regionNames maps to the code,
                // in blue.
                if (code != "") {
                    textView.text = regionPresenter.regionNames[code]
                    textView.setTextColor(resources.getColor(R.color.light_blue_a700))
                    arrowView.setImageResource(R.drawable.ic_arrow_down_blue)
                } else {
                    textView.text = hint
                    textView.setTextColor(resources.getColor(R.color.color_5e))
                    arrowView.setImageResource(R.drawable.ic_arrow_down_gray)
                }
                // Jumps back to the top before reloading, and skips the scroll when the list is
                // empty.
                if (hallAdapter.itemCount > 0) {
                    mDataBinding.recyclerView.scrollToPosition(0)
                }
                // Fires the refresh listener set in createObserver, which runs requestLocation and
                // so reloads with the new filter.
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
        })

        mDataBinding.tvStart.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(id: Int) {
                selectedType = 0
                // Records whether regions were still unloaded. In that case the popup is not shown
                // here but by the regionList observer, which reads the selectedType set just
                // above.
                cityEmpty = regionPresenter.cityIdsByProvince.isEmpty()
                if (!cityEmpty) {
                    addressPopup?.showSendPopup()
                }
            }
        })

        mDataBinding.tvEnd.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(id: Int) {
                selectedType = 1
                cityEmpty = regionPresenter.cityIdsByProvince.isEmpty()
                if (!cityEmpty) {
                    addressPopup?.showReceivePopup()
                }
            }
        })
    }

    override fun createObserver() {
        // Loading ends on every emission, including an empty list, which also installs the empty
        // layout.
        mViewModel.shippingBillList.observe(this, object : Observer<List<CommoditySupplyData>> {
            override fun onChanged(it: List<CommoditySupplyData>) {
                dismissLoading()
                hallAdapter.setList(it)
                if (it.isEmpty()) {
                    hallAdapter.setEmptyView(R.layout.empty_commodity_supply)
                }
            }
        })

        mDataBinding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestLocation()
            }
        })

        mViewModel.popupData.observe(this, object : Observer<BasePopupData> {
            override fun onChanged(it: BasePopupData) {
                // A new popup is built for each emission unless the last one is still on screen.
                if (authPopup?.isShowing != true) {
                    val popup = AuthenticationPopup(requireContext(), it)
                    // Both confirm and cancel dismiss the popup through this callback.
                    popup.setListener(AuthenticationCallback(popup, it))
                    authPopup = popup
                    popup.showPopupWindow()
                }
            }
        })

        mViewModel.regionList.observe(this, object : Observer<List<RegionData>> {
            override fun onChanged(it: List<RegionData>) {
                // Regions must be loaded before the deferred popup opens, because the popup reads
                // them from this same presenter.
                regionPresenter.loadRegions(it)
                // Regions were missing when the filter was tapped; open it now that they are loaded
                if (cityEmpty) {
                    when (selectedType) {
                        0 -> addressPopup?.showSendPopup()
                        1 -> addressPopup?.showReceivePopup()
                    }
                }
            }
        })
    }

    var addressPopup: AddressFilterPopup? = null
    private var authPopup: AuthenticationPopup? = null
    var selectedType = 0
    var cityEmpty = false

    /**
     * FilterDataFactory is itself a () -> RegionPresenter, so it serves as the lazy initializer;
     * each fragment gets its own presenter on first access.
     */
    val regionPresenter by lazy(FilterDataFactory)

    // A level equal to "0" or to its parent level is sent as empty
    private val locationCallback = object : LocationCallback {
        // Example: provinceCode A, cityCode A and districtCode B send receiverProvince A, an empty
        // receiverCity and receiverDistrict B. The names go to the sender fields by the same
        // rules.
        override fun onLocationChanged(loc: AMapLocation) {
            val province = if (regionPresenter.provinceName == "0") {
                ""
            } else {
                regionPresenter.provinceName
            }
            val city = if (regionPresenter.cityName == regionPresenter.provinceName) {
                ""
            } else {
                regionPresenter.cityName
            }
            val district = if (regionPresenter.districtName == regionPresenter.cityName) {
                ""
            } else {
                regionPresenter.districtName
            }

            val provinceCode = if (regionPresenter.provinceCode == "0") {
                ""
            } else {
                regionPresenter.provinceCode
            }
            val cityCode = if (regionPresenter.cityCode == regionPresenter.provinceCode) {
                ""
            } else {
                regionPresenter.cityCode
            }
            val districtCode = if (regionPresenter.districtCode == regionPresenter.cityCode) {
                ""
            } else {
                regionPresenter.districtCode
            }
            mViewModel.refreshData(
                loc.latitude,
                loc.longitude,
                senderProvince = province,
                senderCity = city,
                senderDistrict = district,
                receiverProvince = provinceCode,
                receiverCity = cityCode,
                receiverDistrict = districtCode
            )
        }

        // Sends the same region values as onLocationChanged but no coordinates, so refreshData
        // falls back to its default values for them.
        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            val province = if (regionPresenter.provinceName == "0") {
                ""
            } else {
                regionPresenter.provinceName
            }
            val city = if (regionPresenter.cityName == regionPresenter.provinceName) {
                ""
            } else {
                regionPresenter.cityName
            }
            val district = if (regionPresenter.districtName == regionPresenter.cityName) {
                ""
            } else {
                regionPresenter.districtName
            }

            val provinceCode = if (regionPresenter.provinceCode == "0") {
                ""
            } else {
                regionPresenter.provinceCode
            }
            val cityCode = if (regionPresenter.cityCode == regionPresenter.provinceCode) {
                ""
            } else {
                regionPresenter.cityCode
            }
            val districtCode = if (regionPresenter.districtCode == regionPresenter.cityCode) {
                ""
            } else {
                regionPresenter.districtCode
            }
            mViewModel.refreshData(
                senderProvince = province,
                senderCity = city,
                senderDistrict = district,
                receiverProvince = provinceCode,
                receiverCity = cityCode,
                receiverDistrict = districtCode
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the fragment is visible, so resuming a hidden fragment makes no
        // location request.
        if (isVisible && shouldLoad) {
            requestLocation()
        }
    }

    private fun requestLocation() {
        // Until permission is granted, the location work runs inside the launcher's result
        // callback. That callback ignores its three arguments and marks permission as granted, so
        // later calls skip the request.
        if (!permissionGranted) {
            launcher(PermissionConstants.getLocationPermissions()) { _, _, _ ->
                permissionGranted = true
                // The loading indicator shows only while mViewModel.isFirst() is true; the
                // shippingBillList observer dismisses it.
                if (mViewModel.isFirst()) {
                    showLoading()
                }
                // Registers locationCallback, whose handlers each end by calling refreshData.
                LocationHelper.getInstance().addLocationCallback(locationCallback)
            }
        } else {
            if (mViewModel.isFirst()) {
                showLoading()
            }
            LocationHelper.getInstance().addLocationCallback(locationCallback)
        }
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
