/*
 * Callback that writes a debug message tagged HttpLog each time it is invoked.
 */
package com.zenvetra.khy.module.resource.ext

import com.zenvetra.driver.common.util.DriverLogger

internal object CompletionLogger : () -> Unit {
    override fun invoke() {
        DriverLogger.debugTagged("HttpLog", "OnCompletion")
    }
}
