/*
 * Async task that sets up XLog only in debug builds. Release builds never call XLog.init.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog

class XlogTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        // The logger is configured only in debug builds; release builds skip XLog.init entirely.
        if (AppInfoUtils.isDebugBuild()) {
            // The configuration prints every level under the tag whly, adds thread info, limits
            // stack traces to depth 5 and draws borders around each log.
            XLog.init(
                LogConfiguration.Builder()
                    .logLevel(LogLevel.ALL)
                    .tag("whly")
                    .enableThreadInfo()
                    .enableStackTrace(5)
                    .enableBorder()
                    .build()
            )
        }
    }
}
