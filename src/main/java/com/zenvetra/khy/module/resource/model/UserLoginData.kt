/*
 * Holds the login token fields together with the user's phone, name, driver, shipper, fleet and
 * contract state, and lets Android pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because the reader passes the
 * values to the constructor by position. Each nullable field that is not a String goes out as an
 * int flag, then its value, so that null survives the round trip.
 */
package com.zenvetra.khy.module.resource.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.zenvetra.khy.module.resource.response.center.DriverContractDTO
import kotlinx.android.parcel.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class UserLoginData(
    var access_token: String = "",//成功认证的令牌
    var token_type: String = "",//令牌类型
    var refresh_token: String = "",//用来获取新的令牌的刷新令牌
    var expires_in: Long = 0L,//到期时间，以秒为单位
    var scope: String = "",//读取权限
    var time_stamp: Long = 0L,//时间戳
    val organization: String = "",
    val jti: String = "",

    var authStatus: Int? = 0,

    var userPhone: String? = "",//用户手机号
    var userName: String? = "",//用户姓名

    var driverId: Long? = 0L,//司机Id
    var driverAuth: Boolean? = driverId!! > 0L,//是否认证
    var driverAuthStatus: Int = 0,//认证状态
    var driverCarNum: Int? = 0,//车辆数量

    var driverContract: Boolean? = false,//合同是否签约 true
    var driverBankCardNum: Int? = 0,//银行卡数量
    var userId: Long? = 0,//用户身份Id

    var idCard: String? = "",//身份证

    //货主认证用的
    var userIdentity: Int = 0,
    var identity: String? = "",

    //车队用的
    var fleetName: String? = "",//车队名称
    var fleetNum: Int? = 0,//存在车队数量

    //平台审核后置判断
    var platformAuditPostpositionState: Int? = 1,

    //合同签约利用 临时合同编号存储
    var driverContractData: DriverContractDTO? = null

) : Parcelable {

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel field for field.
     * Adding, removing or reordering a property means changing both places, or every later value
     * is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(token_type)
        parcel.writeString(refresh_token)

        parcel.writeLong(expires_in)
        parcel.writeString(scope)
        parcel.writeLong(time_stamp)
        parcel.writeString(organization)
        parcel.writeString(jti)

        // This is the flag pattern used for nullable numbers: authStatus = 5 writes 1 then 5, and
        // null writes only 0. The reader checks the flag before it reads a value.
        authStatus?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)

        parcel.writeString(userPhone)
        parcel.writeString(userName)

        driverId?.let { parcel.writeInt(1);parcel.writeLong(it) } ?: parcel.writeInt(0)
        // The Boolean is stored as an int after the presence flag, so true becomes 1, 1; false
        // becomes 1, 0; and null becomes 0.
        driverAuth?.let { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(
            0
        )
        // driverAuthStatus is non-null, so it is written without a flag, and the reader reads it
        // directly.
        parcel.writeInt(driverAuthStatus)

        driverCarNum?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)
        driverContract?.let { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(
            0
        )
        driverBankCardNum?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)

        userId?.let { parcel.writeInt(1);parcel.writeLong(it) } ?: parcel.writeInt(0)

        parcel.writeString(idCard)

        parcel.writeInt(userIdentity)
        parcel.writeString(identity)

        parcel.writeString(fleetName)
        fleetNum?.let { parcel.writeInt(1);parcel.writeInt(it) } ?: parcel.writeInt(0)

        platformAuditPostpositionState?.let { parcel.writeInt(1);parcel.writeInt(it) }
            ?: parcel.writeInt(0)

        // The nested contract writes its own fields directly into this parcel after a flag of 1.
        // That is why the reader hands the same parcel to DriverContractDTO.CREATOR.
        driverContractData?.let{parcel.writeInt(1);it.writeToParcel(parcel, 0)}
            ?: parcel.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLoginData> = object : Parcelable.Creator<UserLoginData> {
            override fun createFromParcel(parcel: Parcel): UserLoginData {
                // The values are read in the exact order writeToParcel wrote them. The first five
                // strings and the organization and jti strings are forced non-null with !!, so a
                // null in those positions throws. The other strings keep whatever readString
                // returns.
                return UserLoginData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) DriverContractDTO.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<UserLoginData?> {
                // Returns an array of the requested size with every slot set to null, for the
                // framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
