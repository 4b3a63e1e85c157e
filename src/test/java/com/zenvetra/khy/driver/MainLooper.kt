package com.zenvetra.khy.driver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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

/** Runs what is due on the main looper, its clock standing. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** [awaitOnMainLooper], then runs what the condition's work left due. */
fun waitUntil(what: String, condition: () -> Boolean) {
    awaitOnMainLooper(what, condition = condition)
    idle()
}

/** Taps as a user would: the app's click and navigation guards drop taps within 500 ms. */
fun tap(view: View) {
    Thread.sleep(510)
    view.performClick()
    idle()
}

fun type(field: EditText, text: String) {
    field.setText(text)
    idle()
}

fun awaitToast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

/** The next activity started; ARouter starts it from its interceptor thread through the main looper. */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil("an activity start") { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}
