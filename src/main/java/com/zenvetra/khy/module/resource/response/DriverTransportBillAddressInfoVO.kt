/*
 * Carries sender and receiver address details for a transport bill as immutable data; every field
 * is a nullable String, so readers must handle missing values.
 */
package com.zenvetra.khy.module.resource.response

/**
 * Province, city and district each appear twice, once bare and once with a Name suffix; equality
 * compares every field.
 */
data class DriverTransportBillAddressInfoVO(
    val id: String?,
    val receiverCity: String?,
    val receiverCityName: String?,
    val receiverDistrict: String?,
    val receiverDistrictName: String?,
    val receiverId: String?,
    val receiverIdCard: String?,
    val receiverLocation: String?,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverProvince: String?,
    val receiverProvinceName: String?,
    val senderCity: String?,
    val senderCityName: String?,
    val senderDistrict: String?,
    val senderDistrictName: String?,
    val senderId: String?,
    val senderLocation: String?,
    val senderName: String?,
    val senderPhone: String?,
    val senderProvince: String?,
    val senderProvinceName: String?,
    val transportBillId: String?
)
