package com.zenvetra.khy.driver

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts the app as a fresh process would, but the host keeps the classes (and their
 * static state) between tests. ARouter initialises once per process and then navigates from that
 * process's application, so it is marked uninitialised before each start, as in a new process.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (type in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
    }
}
