/*
 * Holds the sender and receiver addresses, contacts and sender distance for one transport bill,
 * implementing BaseData. Every property has a default, so no-argument construction works; only the
 * city and district names are var and can change afterwards.
 */
package com.zenvetra.khy.module.resource.response.waybill

import com.zenvetra.driver.common.base.BaseData

/**
 * Generated equals and hashCode cover all constructor properties, including the mutable names, so
 * reassigning one changes equality and the hash.
 */
data class AddressInfoDTO(
    val id: Long = 0,
    var receiverCityName: String? = "",
    var receiverDistrictName: String? = "",
    val receiverProvinceName: String = "",
    val receiverDistrict: String? = "",
    val receiverCity: String? = "",
    val receiverProvince: String? = "",
    val receiverId: Long = 0,
    val receiverLocation: String = "",
    val receiverName: String = "",
    val receiverPhone: String = "",
    var senderDistrictName: String? = "",
    var senderCityName: String? = "",
    val senderProvinceName: String = "",
    val senderDistrict: String? = "",
    val senderCity: String? = "",
    val senderProvince: String? = "",
    val senderId: Long = 0,
    val senderLocation: String = "",
    val senderDistance: Double = 0.0,
    val senderName: String = "",
    val senderPhone: String = "",
    val transportBillId: Long = 0
) : BaseData
