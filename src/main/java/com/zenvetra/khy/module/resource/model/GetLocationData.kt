package com.zenvetra.khy.module.resource.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so a no-argument instance can be built and parcelled.
 */
@Parcelize
data class GetLocationData(
    var userLat: Double = 0.0,
    val userLng: Double = 0.0,
    var adCode: String = "",
    var address: String = ""
) : Parcelable
