/*
 * Async task whose run does nothing except log its start time.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.common.util.DriverLogger

class InitAppTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
    }
}
