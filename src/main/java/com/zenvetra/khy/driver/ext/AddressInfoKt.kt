/*
 * Returns a copy of the address with district fields filled in. Every check reads the original
 * object, so the shifts use the original values. For example, receiver province "A", city "B",
 * district null gives city "A" and district "B". A blank district instead takes the province name.
 * Sender fields follow the same rules.
 */
package com.zenvetra.khy.driver.ext

import com.zenvetra.khy.module.resource.response.waybill.AddressInfoDTO

fun AddressInfoDTO.refreshAddressInfo(): AddressInfoDTO? {
    return this.copy().apply {
        if (this@refreshAddressInfo.receiverDistrictName == null) {
            this.receiverCityName = this@refreshAddressInfo.receiverProvinceName
            this.receiverDistrictName = this@refreshAddressInfo.receiverCityName
        }
        if (this@refreshAddressInfo.receiverDistrictName?.isBlank() == true) {
            this.receiverDistrictName = this@refreshAddressInfo.receiverProvinceName
        }
        if (this@refreshAddressInfo.senderDistrictName == null) {
            this.senderCityName = this@refreshAddressInfo.senderProvinceName
            this.senderDistrictName = this@refreshAddressInfo.senderCityName
        }
        if (this@refreshAddressInfo.senderDistrictName?.isBlank() == true) {
            this.senderDistrictName = this@refreshAddressInfo.senderProvinceName
        }
    }
}
