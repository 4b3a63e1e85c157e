package com.zenvetra.khy.driver

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts the app as a fresh process would, but the host keeps the classes (and their
 * static state) between tests. ARouter initialises once per process and then navigates from that
 * process's application, so it is marked uninitialised before each start, as in a new process.
 * The server stand-in starts again from its seed, and the shared tap guards' clocks start at 0, so
 * no tap of an earlier test swallows one of this test. The event bus drops the earlier tests'
 * screens, which would otherwise still answer this test's events.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    private companion object {
        var afterFirstTest = false
    }

    override fun onSetupApplicationState() {
        for (type in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        resetTapClocks()
        // the bus starts with the first test's app; before that, there is nothing to drop
        if (afterFirstTest) {
            LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
                .let { (it.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear() }
        }
        afterFirstTest = true
        TestServer.stop()
    }
}

/** Sets the app's shared tap guards (statics on the real clock) back to 0, as in a new process. */
fun resetTapClocks() {
    for ((type, field) in listOf(
        "com.zenvetra.driver.common.listener.SingleClickListener" to "lastTime",
        "com.zenvetra.driver.common.util.ClickDebouncer" to "lastClickTime",
        "com.zenvetra.khy.module.resource.listener.ItemClickListener" to "lastClickTime",
        "com.zenvetra.khy.module.resource.listener.ChildClickListener" to "lastClickTime",
    )) {
        Class.forName(type).getDeclaredField(field).apply { isAccessible = true }.setLong(null, 0L)
    }
}
