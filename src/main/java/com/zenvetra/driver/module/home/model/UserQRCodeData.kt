/*
 * Holds a user's identity, team, name, phone and QR code as BaseData.
 */
package com.zenvetra.driver.module.home.model

import com.zenvetra.driver.common.base.BaseData

data class UserQRCodeData(
    val identity: String? = "",
    var userIdentity: Int = 0,
    val teamName: String? = "",
    val userName: String? = "",
    val phone: String? = "",
    val qrCode: String = ""
) : BaseData
