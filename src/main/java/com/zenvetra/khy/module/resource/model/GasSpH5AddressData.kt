package com.zenvetra.khy.module.resource.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Both constructor properties are parcelled; each defaults to an empty string.
 */
@Parcelize
data class GasSpH5AddressData(
    var page_address: String = "",
    var sp_code: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    // The write order must match the read order in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(page_address)
        dest.writeString(sp_code)
    }

    class Creator : Parcelable.Creator<GasSpH5AddressData> {
        override fun createFromParcel(parcel: Parcel): GasSpH5AddressData =
            GasSpH5AddressData(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<GasSpH5AddressData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasSpH5AddressData> = Creator()
    }
}
