/*
 * Holds one shipping report as a mutable data class: a company id, a list of ShippingNoteInfo
 * entries, the user's coordinates, identifying numbers, and optional error, vehicle, driver and
 * address details.
 */
package com.zenvetra.khy.module.resource.model

import com.hdgq.locationlib.entity.ShippingNoteInfo

data class ShippingInfoData(
    var companyId :Long = 0,
    val shippingList: MutableList<ShippingNoteInfo> = mutableListOf(),
    var type : Int = 7,
    var state: Int = 3,
    var userLat :Double = 0.0,
    var userLng :Double = 0.0,
    var serialNumber:String = "",
    var shippingNoteNumber:String = "",
    var taxSourceId:Long = 0,
    var errorCode:String? = "",
    var errorMsg:String? = "",
    var vehicleNumber:String? = "",
    var driverName:String? = "",
    var adCode:String? = "",
    var address:String? = ""
)
