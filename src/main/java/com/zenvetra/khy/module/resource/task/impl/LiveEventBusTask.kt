/*
 * Async task that sets LiveEventBus globally so observers receive events in any lifecycle state
 * and unobserved events are cleared automatically.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetra.driver.common.util.DriverLogger

class LiveEventBusTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(true)
    }
}
