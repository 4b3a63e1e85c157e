package com.zenvetra.khy.module.resource.response.commoditysupply

import com.zenvetra.driver.common.base.BaseData

/**
 * 价格方案
 */
data class PricePlanDTO(
    val priceUnitType: Int,
    val priceUnitTypeStr: String,
    val transportPrice: Long,
    val pricePlanType: Int,
    val totalTransportPrice: Long,
    ) : BaseData
