/*
 * Fleet variant of the waybill list that turns the base class's enabled flag off and supplies its
 * own empty-state layout.
 */
package com.zenvetra.driver.module.home.fragment.fleet

import com.zenvetra.driver.module.home.fragment.WaybillFragment
import com.zenvetra.driver.module.home.viewmodel.supply.SupplyWayBillViewModel
import com.zenvetra.driver.module.home.R

class FleetWaybillFragment : WaybillFragment<SupplyWayBillViewModel>() {
    override var enabled = false

    override var emptyViewId = R.layout.empty_fleet_waybill

    override fun initView() {
        super.initView()
    }
}
