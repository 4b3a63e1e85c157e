/*
 * Driver commodity supply screen: reuses CommoditySupplyFragment unchanged, bound to
 * HomeAuthViewModel.
 */
package com.zenvetra.driver.module.home.fragment.driver

import com.zenvetra.driver.module.home.fragment.CommoditySupplyFragment
import com.zenvetra.driver.module.home.viewmodel.auth.HomeAuthViewModel

class DriverCommoditySupplyFragment : CommoditySupplyFragment<HomeAuthViewModel>()
