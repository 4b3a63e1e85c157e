/*
 * Subclasses WayBillViewModel and replaces only its title with one built from the
 * commodity_supply_hall string.
 */
package com.zenvetra.driver.module.home.viewmodel.supply

import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.viewmodel.WayBillViewModel
import com.zenvetra.khy.module.resource.model.MainTitleData

class SupplyWayBillViewModel:WayBillViewModel() {
    private val titleData = MainTitleData(getString(R.string.commodity_supply_hall), 0, 8, 8, safeListener)
    /**
     * Every read returns the same instance, built once.
     */
    override val title: MainTitleData get() = titleData
}
