package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import f.e.a.b.a_2
import f.e.a.h_2

class XlogTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        // The logger is configured only in debug builds; release builds skip h_2.z entirely.
        if (AppInfoUtils.isDebugBuild()) {
            h_2.z(
                a_2()
                    .x(Int.MIN_VALUE)
                    .G("whly")
                    .F()
                    .C(5)
                    .r()
                    .t()
            )
        }
    }
}
