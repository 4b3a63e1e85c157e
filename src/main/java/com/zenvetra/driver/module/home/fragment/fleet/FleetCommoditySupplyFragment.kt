package com.zenvetra.driver.module.home.fragment.fleet

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetra.driver.module.home.fragment.CommoditySupplyFragment
import com.zenvetra.driver.module.home.viewmodel.supply.FleetCommoditySupplyViewModel
import com.zenvetra.driver.module.home.R

class FleetCommoditySupplyFragment: CommoditySupplyFragment<FleetCommoditySupplyViewModel>() {
    override var isLoaded: Boolean = false
    /**
     * super.initView() is not called, so only the setup below applies to this list.
     */
    override fun initView() {
        mDataBinding.smartRefreshLayout.F(false)
        mDataBinding.viewModel = mViewModel
        mDataBinding.rc.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView does not re-measure itself when the adapter's items change.
        mDataBinding.rc.setHasFixedSize(true)
        mDataBinding.rc.adapter = supplyAdapter().apply {
            // Inflated without a parent, so layout params on the empty layout's root are ignored.
            W1(LayoutInflater.from(context).inflate(R.layout.empty_fleet_commodity_supply, null, false))
        }
    }
}
