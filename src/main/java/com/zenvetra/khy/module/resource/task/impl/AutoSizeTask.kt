/*
 * Async task that configures the AutoSize singleton. It excludes the system font scale, adapts to
 * the full device size and enables logging only in debug builds.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import me.jessyan.autosize.AutoSizeConfig

class AutoSizeTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        AutoSizeConfig.getInstance()
            .setExcludeFontScale(true)
            .setUseDeviceSize(true)
            .setLog(AppInfoUtils.isDebugBuild())
    }
}
