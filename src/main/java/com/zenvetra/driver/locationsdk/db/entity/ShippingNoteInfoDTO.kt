/*
 * Room entity and Serializable carrier for one waybill, keyed by the shippingNoteNumber and
 * serialNumber pair. It copies values to and from the library's ShippingNoteInfo. @Keep preserves
 * the class and its members through code shrinking, which keeps the names Room and serialization
 * rely on.
 */
package com.zenvetra.driver.locationsdk.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.hdgq.locationlib.entity.ShippingNoteInfo
import java.io.Serializable

/**
 * 运单信息
 */
@Keep
@Entity(tableName = "shippingNatoInfoTable", primaryKeys = ["shippingNoteNumber", "serialNumber"])
class ShippingNoteInfoDTO: Serializable {

    /**
     *运输公司告知的司机手机号
     */
    @ColumnInfo(name = "driverPhone")
    var driverPhone: String? = null

    /**
     * 司机姓名
     */
    @ColumnInfo(name = "driverName")
    var driverName: String? = null

    /**
     * 司机端定位频率
     */
    @ColumnInfo(name = "interval")
    var interval = 0L

    /**
     * 车牌号
     */
    @ColumnInfo(name = "vehicleNumber")
    var vehicleNumber: String? = null

    /**
     * 车辆流水号：运单号对应的唯一车辆流水号
     */
    @ColumnInfo(name = "serialNumber")
    var serialNumber = ""

    /**
     * 运单号
     */
    @ColumnInfo(name = "shippingNoteNumber")
    var shippingNoteNumber = ""

    /**
     * 赋值
     */
    fun fromShippingNoteInfo(driverPhone: String?, shippingNoteInfo: ShippingNoteInfo){
        // driverPhone comes from the argument rather than from shippingNoteInfo; the other five
        // fields are copied from it.
        this.driverPhone = driverPhone
        this.driverName = shippingNoteInfo.driverName
        this.interval = shippingNoteInfo.interval
        // These two fields form the primary key, so they decide which stored row an insert
        // replaces.
        this.serialNumber = shippingNoteInfo.serialNumber
        this.shippingNoteNumber = shippingNoteInfo.shippingNoteNumber
        this.vehicleNumber = shippingNoteInfo.vehicleNumber
    }

    /**
     * 转换为对象
     */
    fun toShippingNoteInfo(): ShippingNoteInfo {
        // Only five fields are copied back and driverPhone is left out, so the returned object
        // carries no phone even if this row has one.
        val info = ShippingNoteInfo()
        info.driverName = this.driverName
        info.interval = this.interval
        info.serialNumber = this.serialNumber
        info.shippingNoteNumber = this.shippingNoteNumber
        info.vehicleNumber = this.vehicleNumber
        return info
    }


}
