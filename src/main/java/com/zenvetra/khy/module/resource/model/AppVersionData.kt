/*
 * Carries app update details (version, download url, reminder rule, prompt text, force flag, app
 * name) and moves them between Android components as a Parcel through a hand-written Parcelable,
 * in which writeToParcel and the nested Creator must handle the six fields in the same order.
 */
package com.zenvetra.khy.module.resource.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AppVersionData(
    val version: String = "",
    val url: String = "",
    val reminderRule: String? = "",
    val content: String = "",  //新的提示
    val force: Int = 0,  //是否强制更新
    val appName: String = ""  //应用名称
):Parcelable


{
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written as version, url, reminderRule, content, force, appName; createFromParcel
    // reads them back by position, so reordering only one side shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.version)
        dest.writeString(this.url)
        dest.writeString(this.reminderRule)
        dest.writeString(this.content)
        dest.writeInt(this.force)
        dest.writeString(this.appName)
    }

    class Creator : Parcelable.Creator<AppVersionData> {
        override fun createFromParcel(parcel: Parcel): AppVersionData {
            return AppVersionData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppVersionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionData> = Creator()
    }

}
