package com.zenvetra.khy.module.resource.response.waybill

import com.zenvetra.driver.common.base.BaseData

/**
 * Weights arrive as nullable strings but volume as a whole Long; the two unit strings have no
 * default.
 */
data class GoodsInfoDTO(
    val goodsName: String = "",  //货物名称
    val goodsType: String = "",  //货物类型
    val id: Int = 0,
    val number: Long = 0, //货物件数（个）
    val priceUnitType: Int = 0, //计价方式，0自定义，1散货 2零担 3整车  参考TransportBillPriceUnitType
    val transportBillId: Long = 0, //真正底层货源ID
    val volume: Long = 0, //货物体积（立方米）
    val volumeUnit: Int = 0, //体积单位
    val volumeUnitStr: String,
    val weight: String?, //货物重量
    val weightUnit: Int = 0, //货物重量单位
    val actualWeight: String?, //货物实际重量
    val weightUnitStr: String,
) : BaseData
