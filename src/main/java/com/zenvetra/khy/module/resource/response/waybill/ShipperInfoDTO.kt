/*
 * Holds a waybill shipper's name and phone, both required non-null strings.
 */
package com.zenvetra.khy.module.resource.response.waybill

data class ShipperInfoDTO(
    val shipperName: String, //发货人姓名
    val shipperPhone: String, //发货人电话
)
