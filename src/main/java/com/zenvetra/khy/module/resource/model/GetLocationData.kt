/*
 * Carries a user's coordinates, ad code and address between Android components as a Parcel:
 * writeToParcel writes two doubles then two strings, and the nested Creator, exposed through
 * CREATOR, rebuilds an instance from them.
 */
package com.zenvetra.khy.module.resource.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetLocationData(
    var userLat: Double = 0.0,
    val userLng: Double = 0.0,
    var adCode: String = "",
    var address: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    // The write order must match the read order in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(userLat)
        dest.writeDouble(userLng)
        dest.writeString(adCode)
        dest.writeString(address)
    }

    class Creator : Parcelable.Creator<GetLocationData> {
        /**
         * A null string read from the parcel becomes an empty string, matching the constructor
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): GetLocationData = GetLocationData(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<GetLocationData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetLocationData> = Creator()
    }
}
