/*
 * Sync task that initializes MMKV with StoragePaths.mmkvPath as its root directory. This must
 * happen before any MMKV instance is opened.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.tencent.mmkv.MMKV
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.DriverLogger

class MmkvTask(id: String) : BaseSyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        MMKV.initialize(StoragePaths.mmkvPath)
    }
}
