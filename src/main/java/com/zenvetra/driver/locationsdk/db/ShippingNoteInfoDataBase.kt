/*
 * Room database at schema version 1 with schema export off; it holds the ShippingNoteInfoDTO table
 * and exposes its DAO.
 */
package com.zenvetra.driver.locationsdk.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenvetra.driver.locationsdk.db.dao.ShippingNoteInfoDao
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO

/**
 * 运单信息数据库
 */
@Database(entities = [ShippingNoteInfoDTO::class], version = 1, exportSchema = false)
abstract class ShippingNoteInfoDataBase : RoomDatabase() {

    abstract fun shippingNoteInfoDao(): ShippingNoteInfoDao?

}
