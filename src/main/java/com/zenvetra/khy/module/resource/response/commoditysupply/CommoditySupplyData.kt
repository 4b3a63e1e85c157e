/*
 * Holds one commodity supply record for display, combining nested address, goods, shipper, carrier
 * and price plan objects with the shipper's weight, price, distance and route strings. Every field
 * has a default of zero, an empty string, false, 1 or null, except carrierInfoDTO, which callers
 * must always pass.
 */
package com.zenvetra.khy.module.resource.response.commoditysupply

import com.zenvetra.driver.common.base.BaseData
import com.zenvetra.khy.module.resource.response.waybill.AddressInfoDTO
import com.zenvetra.khy.module.resource.response.waybill.CarrierInfoDTO
import com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO
import com.zenvetra.khy.module.resource.response.waybill.ShipperInfoDTO

/**
 * As a data class, equals, hashCode and copy cover every constructor field, so copy() can replace
 * any one nested object and keep the rest.
 */
data class CommoditySupplyData(
    // 内部货源信息
    val id: Long = 0,
    var addressInfoDTO: AddressInfoDTO? = null,
    val driverShippingBillGoodsVO: GoodsInfoDTO? = null,
    val shippingBillShipperInfoDTO: ShipperInfoDTO? = null,
    val pricePlanDTO: PricePlanDTO? = null,

    // 货主货源信息
    val shippingBillNumber: String = "",
    var cargoWeightStr: String? = "", // 货主货源重量字符串
    var cargoPriceStr: String? = "", // 货主货源报价字符串
    var hasBargain: Boolean = false,

    // 货主货源所需信息
    var distance: String? = "",
    val taxSourceId: Long = 0,
    var routeName: String? = "",
    val appShowPrice: Int = 1, // 0-不显示价格，1-显示价格
    val carrierInfoDTO: CarrierInfoDTO?,
    ) : BaseData
