/*
 * Async task that starts the Getui push SDK by calling PushManager.initialize with the application
 * context.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.igexin.sdk.PushManager
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DriverLogger

class PushTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        PushManager.getInstance().initialize(BaseApplication.context)
    }
}
