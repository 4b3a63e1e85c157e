/*
 * Reuses CommoditySupplyViewModel unchanged under a separate type and adds no members.
 */
package com.zenvetra.driver.module.home.viewmodel.auth

import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel

class HomeAuthViewModel : CommoditySupplyViewModel()
