/*
 * Subclasses CommoditySupplyViewModel without adding or overriding any member.
 */
package com.zenvetra.driver.module.home.viewmodel.supply

import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel

class SupplyCommodityViewModel :CommoditySupplyViewModel()
