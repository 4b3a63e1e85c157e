package com.zenvetra.driver.module.home.fragment.fleet

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetra.driver.module.home.fragment.CommoditySupplyFragment
import com.zenvetra.driver.module.home.viewmodel.supply.SupplyCommodityViewModel
import com.zenvetra.driver.module.home.R

class FleetCommoditySupplyFragment: CommoditySupplyFragment<SupplyCommodityViewModel>() {
    override var shouldLoad: Boolean = false
    /**
     * super.initView() is not called, so only the setup below applies to this list.
     */
    override fun initView() {
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        mDataBinding.viewModel = mViewModel
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView does not re-measure itself when the adapter's items change.
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.adapter = hallAdapter.apply {
            // Inflated without a parent, so layout params on the empty layout's root are ignored.
            // The fragment's context: the adapter's own needs it attached to its RecyclerView.
            setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.empty_fleet_commodity_supply, null, false))
        }
    }
}
