/*
 * Keeps a local Room table of shipping-note records for location tracking, reached through one
 * lazily built database held by a singleton. The suspend functions move each DAO call onto the IO
 * dispatcher, while start and stop block their caller with runBlocking. start converts incoming
 * notes to DTOs and inserts them, stop deletes matching rows one by one, and updateInterval
 * rewrites the stored interval of rows whose composite key appears in a given map. Where the DAO
 * is null, reads fall back to an empty list or zero and the suspend writes are skipped.
 */
package com.zenvetra.driver.locationsdk.db

import androidx.room.Room
import androidx.room.RoomDatabase

import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object ShippingNoteInfoHelper {

    /**
     * Built on first access; fallbackToDestructiveMigration means a schema version change without
     * a migration drops and recreates the tables, discarding stored notes.
     */
    private val shippingNoteInfoDataBase: ShippingNoteInfoDataBase by lazy {
        val sqliteQueryCallback = object : RoomDatabase.QueryCallback {

            val TAG: String = "shippingNoteDB"

            /**
             * @param sqlQuery 不可修改的查询语句
             * @param bindArgs 参数占位符的值，需要绑定到查询语句中
             */
            override fun onQuery(sqlQuery: String, bindArgs: List<Any?>) {
                val queryText = "sqlQuery = $sqlQuery"
                val argsText = "bindArgs = $bindArgs"
            }
        }
        Room.databaseBuilder(
                BaseApplication.instance.applicationContext,
                ShippingNoteInfoDataBase::class.java,
                "shippingNoteDB"// 设置存储数据的文件名
        ).apply {
            allowMainThreadQueries()
            // Query callbacks run on their own single-thread executor, not on the thread that
            // issued the query.
            setQueryCallback(sqliteQueryCallback, Executors.newSingleThreadExecutor())
        }.fallbackToDestructiveMigration().build()
    }

    suspend fun fetchShippingNoteNumberList(

    ): List<String> = withContext(Dispatchers.IO) {
        shippingNoteInfoDataBase.shippingNoteInfoDao()?.findAllShippingNoteNumber() ?: arrayListOf()
    }


    suspend fun insert(shippingNoteInfoDTO: ShippingNoteInfoDTO) {
        withContext(Dispatchers.IO) {
            shippingNoteInfoDataBase.shippingNoteInfoDao()?.insert(shippingNoteInfoDTO)
        }
    }

    suspend fun insert(shippingNoteInfoDTOList: List<ShippingNoteInfoDTO>) {
        withContext(Dispatchers.IO) {
            shippingNoteInfoDataBase.shippingNoteInfoDao()?.insertAll(shippingNoteInfoDTOList)
        }
    }

    suspend fun insertAll(list: List<ShippingNoteInfoDTO>) = withContext(Dispatchers.IO) {
        shippingNoteInfoDataBase.shippingNoteInfoDao()?.insertAll(list)
    }

    suspend fun delete(data: List<ShippingNoteInfoDTO>?): Boolean = withContext(Dispatchers.IO) {
        // Null or empty input returns false without touching the database; otherwise true is
        // returned once the delete has been issued.
        if (data.isNullOrEmpty()) return@withContext false
        shippingNoteInfoDataBase.shippingNoteInfoDao()?.delete(data)
        true
    }

    /** 查询所有运单数据列表 */
    suspend fun send(): List<ShippingNoteInfoDTO> = withContext(Dispatchers.IO) {
        shippingNoteInfoDataBase.shippingNoteInfoDao()?.findAll() ?: arrayListOf()
    }

    /** 开启运单监控 */
    fun start(driverPhone: String?, list: List<ShippingNoteInfo?>?) = runBlocking(Dispatchers.IO) {
        // Every element must be non-null, since the !! below throws on a null entry; a null list
        // inserts nothing.
        list?.map { shippingNoteInfo ->
            ShippingNoteInfoDTO().apply {
                fromShippingNoteInfo(
                        driverPhone = driverPhone,
                        shippingNoteInfo = shippingNoteInfo!!
                )
            }
        }?.let { shippingNoteInfoDTOList ->
            insertAll(shippingNoteInfoDTOList)
        }

    }


    /** 删除已经结束的运单 */
    fun stop(
            driverPhone: String?,
            driverName: String?,
            vehicleNumber: String?,
            list: List<ShippingNoteInfo>?
    ) {
        // runBlocking blocks the caller until every delete has finished.
        runBlocking(Dispatchers.IO) {
            if (list.isNullOrEmpty()) return@runBlocking
            val dao = shippingNoteInfoDataBase.shippingNoteInfoDao()
            // Each note issues its own delete, matched on the driver fields together with the note
            // and serial numbers.
            list.forEach { shippingNoteInfoBean ->
                dao!!.deleteByShippingNoteNumber(
                        driverPhone = driverPhone,
                        driverName = driverName,
                        vehicleNumber = vehicleNumber,
                        shippingNoteNumber = shippingNoteInfoBean.shippingNoteNumber,
                        serialNumber = shippingNoteInfoBean.serialNumber
                )
            }
        }
    }

    /***
     * 批量更新数据库上传间隔
     */
    suspend fun updateInterval(map: Map<String, Long>) {
        withContext(Dispatchers.IO) {
            val dao = shippingNoteInfoDataBase.shippingNoteInfoDao()
            val dataList = dao?.findAll()
            dataList?.let {
                if (it.isNotEmpty()) {
                    dataList.forEach { dto ->
                        val key = dto!!.driverName + dto.vehicleNumber + dto.shippingNoteNumber
                        if (map.containsKey(key)) {
                            dto.interval = map[key]!!
                        }
                    }
                    // All loaded rows are written back, including those whose interval was left
                    // unchanged.
                    dao?.update(dataList)
                }
            }
        }
    }

    /** 获取运单数 */
    suspend fun findCount(): Int = withContext(Dispatchers.IO) {
        // Returns 0 when the DAO is null.
        shippingNoteInfoDataBase.shippingNoteInfoDao()?.findCount() ?: 0
    }


}
