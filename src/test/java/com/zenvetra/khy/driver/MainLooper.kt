package com.zenvetra.khy.driver

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs what is due on the main looper, its clock standing, until [condition] holds (work on other
 * threads runs meanwhile), for at most [timeoutMs] of real time.
 */
fun awaitOnMainLooper(what: String, timeoutMs: Long = 5_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
