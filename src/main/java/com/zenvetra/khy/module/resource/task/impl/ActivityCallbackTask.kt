/*
 * Async task that logs its start time and registers a new ActivityLifecycleLogger on the
 * application. Each run adds another callback instance.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.listener.ActivityLifecycleLogger
import com.zenvetra.driver.common.util.DriverLogger

class ActivityCallbackTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        BaseApplication.instance.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }
}
