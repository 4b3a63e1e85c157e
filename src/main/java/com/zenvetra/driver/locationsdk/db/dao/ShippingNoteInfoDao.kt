/*
 * Room access to shippingNatoInfoTable: read the waybill numbers or whole rows, count rows,
 * insert, update and delete. All methods except findAllShippingNoteNumber are suspend functions.
 * Room by default refuses blocking queries on the main thread, so that one method must be called
 * from a background thread.
 */
package com.zenvetra.driver.locationsdk.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO

/**
 * Both inserts use REPLACE, so a row with the same shippingNoteNumber and serialNumber pair is
 * removed and the new one written. Update and delete by entity match rows on that key only. The
 * custom delete uses SQLite IS, which also matches NULL to NULL, so a null driverPhone removes
 * only rows whose driverPhone is null.
 */
@Dao
interface ShippingNoteInfoDao {

    /**
     * 查询所有运单绘号
     */
    @Query("select shippingNoteNumber from shippingNatoInfoTable")
    fun findAllShippingNoteNumber(): List<String>

    /**
     * 查询所有运单
     */
    @JvmSuppressWildcards
    @Query("select * from shippingNatoInfoTable")
    suspend fun findAll(): List<ShippingNoteInfoDTO>?

    /**
     * 查询运单总数
     */
    @Query("select count(*) from shippingNatoInfoTable")
    suspend fun findCount(): Int?

    /**
     * 插入运单信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shippingNoteInfoDTO: ShippingNoteInfoDTO)

    /**
     * 一次性存储多个运单信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shippingNoteInfoDTOs: List<ShippingNoteInfoDTO>)

    /**
     * 更新多个运单信息
     */
    @Update
    suspend fun update(shippingNoteInfoDTOList: @JvmSuppressWildcards List<ShippingNoteInfoDTO>?)

    /**
     * 删除运单信息
     */
    @Delete
    suspend fun delete(shippingNoteInfoDTO: ShippingNoteInfoDTO?)

    /**
     * 批量删除运单信息
     */
    @Delete
    suspend fun delete(shippingNoteInfoDTOs: List<ShippingNoteInfoDTO>?)

    /**
     * @param driverPhone 运输公司告知的司机手机号码
     * @param driverName 司机姓名
     * @param vehicleNumber 车牌号: 需通讯部分规定的省份简称，例如：“黑牌京E12345“，车牌号若能唯一标识某个运力则可以不带vehicleColor信息：例如“京E12345”
     * @param shippingNoteNumber 运单号
     * @param serialNumber 流水号
     */
    @Query("delete from shippingNatoInfoTable where driverPhone is :driverPhone and driverName is :driverName and vehicleNumber is :vehicleNumber and shippingNoteNumber is :shippingNoteNumber and serialNumber is :serialNumber")
    suspend fun deleteByShippingNoteNumber(driverPhone: String?,driverName: String?,vehicleNumber: String?,shippingNoteNumber: String,serialNumber: String)
}
