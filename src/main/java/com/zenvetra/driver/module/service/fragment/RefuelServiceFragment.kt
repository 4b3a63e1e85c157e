package com.zenvetra.driver.module.service.fragment

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.g_2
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
     * Kept as a Lazy so the adapter is built on first use, not when the fragment is constructed.
     */
    private val adapterLazy = lazy {
        RefuelServiceAdapter().apply {
            r(mViewModel.refuelPager)
        }
    }
    private val mAdapter by adapterLazy

    override fun createObserver() {
        mViewModel.refuelList.observe(
            this,
            object : Observer<MutableList<RefuelServiceData>> {
                override fun onChanged(value: MutableList<RefuelServiceData>?) {


                    mDataBinding.refreshLayout.R()
                    // A null or empty list inflates layout_refuel_empty; only a non-empty list is
                    // handed to the adapter.
                    if (value.isNullOrEmpty()) {
                        mAdapter.W1(
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_refuel_empty, null, false)
                        )
                    } else {
                        mAdapter.k2(value)
                    }
                }
            })
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel

        mDataBinding.rcRefuel.setHasFixedSize(true)
        mDataBinding.rcRefuel.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // The list loads at once, without waiting for the location permission result.
        mViewModel.refreshRefuelList()

        launcher(PermissionConstants.getLocationPermissions()) { allGranted, _, _ ->
            if (!allGranted) {
                ToastUtils.showShortToast(getString(R.string.location_permission_denied))
                val location = LocationHelper.getInstance().getLastKnownLocation()
                location?.run {
                    // postValue can be called from any thread; the value reaches observers on the
                    // main thread.
                    mViewModel.location.postValue(
                        GetLocationData(
                            latitude = latitude,
                            longitude = longitude,
                        )
                    )
                }
            } else {
                LocationHelper.getInstance()
                    .startLocation(locationListener)
            }
        }
    }

    /**
     * Property initializers run at construction, so this listener exists before initData uses it.
     */
    private val locationListener = object : LocationCallback {
        override fun onLocationChanged(result: AMapLocation) {
            mViewModel.location.postValue(
                GetLocationData(
                    latitude = result.latitude,
                    longitude = result.longitude,
                )
            )
        }

        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            // Only errorDetail is shown; errorCode and errorInfo are not used.
            ToastUtils.showShortToast(errorDetail)
        }
    }

    override fun initView() {
        mDataBinding.refreshLayout.a0(object : g_2 {
            override fun a(refreshLayout: f_2) {
                // Reloads the same list that initData loads first.
                mViewModel.refreshRefuelList()
            }
        })
    }

    override fun isImmersionBarEnable(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_refuel_service
    }
}
