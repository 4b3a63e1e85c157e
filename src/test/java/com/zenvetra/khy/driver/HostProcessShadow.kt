package com.zenvetra.khy.driver

import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowProcess

/**
 * Robolectric hosts the app in a JVM, whose /proc entry does not bear the app's name, so the
 * app's main-process check (its own process name read from /proc/<pid>/cmdline) would fail. The
 * host answers myPid() with a process started under the app's package name.
 */
@Implements(Process::class)
class HostProcessShadow : ShadowProcess() {
    companion object {
        private val namedProcess: java.lang.Process by lazy {
            ProcessBuilder("bash", "-c", "exec -a com.zenvetra.khy.driver cat").start()
        }

        @JvmStatic
        @Implementation
        fun myPid(): Int = namedProcess.pid().toInt()
    }
}
