package com.zenvetra.khy.module.resource.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates parcel code from both constructor properties; each defaults to an empty
 * string.
 */
@Parcelize
data class GasSpH5AddressData(
    var page_address: String = "",
    var sp_code: String = ""
) : Parcelable
