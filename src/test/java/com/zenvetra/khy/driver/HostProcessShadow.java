package com.zenvetra.khy.driver;

import android.os.Process;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric hosts the app in a JVM, whose /proc entry does not bear the app's name, so the
 * app's main-process check (its own process name read from /proc/<pid>/cmdline) would fail. The
 * host answers myPid() with a process started under the app's package name.
 */
@Implements(Process.class)
public class HostProcessShadow extends ShadowProcess {
    private static java.lang.Process namedProcess;

    @Implementation
    protected static synchronized int myPid() {
        try {
            if (namedProcess == null) {
                namedProcess = new ProcessBuilder("bash", "-c", "exec -a com.zenvetra.khy.driver cat").start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return (int) namedProcess.pid();
    }
}
