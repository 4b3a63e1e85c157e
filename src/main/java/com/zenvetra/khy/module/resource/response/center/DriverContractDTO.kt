/*
 * Carries two nullable lists of contract items and writes them to an Android Parcel by hand, with
 * a nested Creator that reads them back. Writing and reading must follow the same sequence. For
 * each list, in the order UNSIGN then NORMAL, that sequence is a presence flag, then the size,
 * then a flag for each entry followed by the item's own fields. The companion CREATOR field
 * exposes that Creator where the Parcelable machinery looks it up.
 */
package com.zenvetra.khy.module.resource.response.center

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DriverContractDTO(
    val UNSIGN: List<DriverContractItem?>?,
    val NORMAL: List<DriverContractItem?>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with UNSIGN = [item 5, null], this writes the ints 1 and 2, then 1 and the long
        // 5, then 0.
        if (UNSIGN != null) {
            parcel.writeInt(1)
            UNSIGN.let { arr ->
                parcel.writeInt(arr.size)
                for (a in arr) {
                    // A null entry gets a 0 flag and no payload, so each entry keeps its position
                    // in the list when read back.
                    if (a != null) {
                        parcel.writeInt(1)
                        a.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (NORMAL != null) {
            parcel.writeInt(1)
            NORMAL.let { arr ->
                parcel.writeInt(arr.size)
                for (a in arr) {
                    if (a != null) {
                        parcel.writeInt(1)
                        a.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DriverContractDTO> {
        override fun createFromParcel(parcel: Parcel): DriverContractDTO =
            DriverContractDTO(
                if (parcel.readInt() != 0) {
                    // The size read here sets the loop count, and each nested item read takes its
                    // bytes in the same order they were written.
                    parcel.readInt().let { sz ->
                        ArrayList<DriverContractItem?>(sz).apply {
                            for (i in 0.until(sz))
                                add(if (parcel.readInt() != 0) DriverContractItem.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt().let { sz ->
                        ArrayList<DriverContractItem?>(sz).apply {
                            for (i in 0.until(sz))
                                add(if (parcel.readInt() != 0) DriverContractItem.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                } else {
                    null
                }
            )

        override fun newArray(size: Int): Array<DriverContractDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverContractDTO> = Creator()
    }
}
