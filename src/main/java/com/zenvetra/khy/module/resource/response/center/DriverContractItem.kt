/*
 * Wraps a single contract id and parcels it as one long. writeToParcel writes it, and the nested
 * Creator reads it back from the same position. The id defaults to 0 when omitted.
 */
package com.zenvetra.khy.module.resource.response.center

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DriverContractItem(
    val id: Long = 0L
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    class Creator : Parcelable.Creator<DriverContractItem> {
        override fun createFromParcel(parcel: Parcel): DriverContractItem =
            DriverContractItem(parcel.readLong())

        override fun newArray(size: Int): Array<DriverContractItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverContractItem> = Creator()
    }
}
