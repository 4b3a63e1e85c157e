/*
 * Shows the refuel service list and feeds the user's position to RefuelViewModel. initData binds
 * the view model, attaches the adapter, starts a list load and asks for location permission. If
 * permission is granted, a location request starts and its callback posts coordinates; if it is
 * denied, the last known fix is posted if there is one. Pull-to-refresh reloads the list, and each
 * list update ends the refresh animation and replaces the adapter rows.
 */
package com.zenvetra.driver.module.service.fragment

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.listener.LocationCallback
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.service.R
import com.zenvetra.driver.module.service.adapter.RefuelServiceAdapter
import com.zenvetra.driver.module.service.refuel.FragmentRefuelServiceBinding
import com.zenvetra.driver.module.service.refuel2.RefuelViewModel
import com.zenvetra.khy.module.resource.model.GetLocationData
import com.zenvetra.khy.module.resource.model.RefuelServiceData

/**
 * 加油
 */
class RefuelServiceFragment :
    BaseFragment<RefuelViewModel, FragmentRefuelServiceBinding>() {

    /**
     * Kept as a Lazy so mViewModel is read on the first use of mAdapter, not while the fragment is
     * being constructed; refuelPager becomes the row click listener.
     */
    private val adapterLazy = lazy {
        RefuelServiceAdapter().apply {
            setOnItemClickListener(mViewModel.refuelPager)
        }
    }
    private val mAdapter by adapterLazy

    override fun createObserver() {
        mViewModel.refuelList.observe(
            this,
            object : Observer<List<RefuelServiceData>> {
                override fun onChanged(value: List<RefuelServiceData>) {


                    // Runs on every update, empty or not, so the pull-to-refresh spinner always
                    // stops once a reload answers.
                    mDataBinding.refreshLayout.finishRefresh()
                    // An empty list also inflates layout_refuel_empty; the list always replaces the
                    // old rows, so an empty reload clears them.
                    if (value.isEmpty()) {
                        mAdapter.setEmptyView(
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_refuel_empty, null, false)
                        )
                    }
                    mAdapter.setList(value)
                }
            })
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel

        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // The list load starts before the permission prompt, so rows can appear whether or not
        // location is granted.
        mViewModel.refreshRefuelList()

        // Only allGranted is used; the other two callback arguments are ignored.
        launcher(PermissionConstants.getLocationPermissions()) { allGranted, _, _ ->
            if (!allGranted) {
                ToastUtils.showShortToast(getString(R.string.location_permission_denied))
                // On denial, the last fix LocationHelper holds is posted so the view model still
                // gets coordinates; a null result posts nothing.
                val location = LocationHelper.getInstance().getLastKnownLocation()
                location?.run {
                    mViewModel.location.postValue(
                        GetLocationData(
                            userLat = latitude,
                            userLng = longitude,
                        )
                    )
                }
            } else {
                LocationHelper.getInstance()
                    .requestLocation(locationListener)
            }
        }
    }

    /**
     * Created when the fragment is constructed. postValue works from any thread, so a fix
     * delivered off the main thread still reaches observers of location.
     */
    private val locationListener = object : LocationCallback {
        override fun onLocationChanged(result: AMapLocation) {
            mViewModel.location.postValue(
                GetLocationData(
                    userLat = result.latitude,
                    userLng = result.longitude,
                )
            )
        }

        // Only errorDetail is shown, and no location is posted on failure.
        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            ToastUtils.showShortToast(errorDetail)
        }
    }

    override fun initView() {
        // Each pull reloads the whole list, and the refuelList observer ends the refresh.
        mDataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.refreshRefuelList()
            }
        })
    }

    override fun isImmersionBarEnable(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_refuel_service
    }
}
