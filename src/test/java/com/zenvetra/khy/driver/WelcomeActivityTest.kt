/*
 * Starts the launcher activity with nothing stored, then checks that it opens the login screen by
 * its class name and finishes itself.
 */
package com.zenvetra.khy.driver

import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.khy.driver.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun withoutStoredLoginTheLauncherLogsOutToTheLoginScreen() {
        // With all stored values gone there is no saved login, so the launcher must take the
        // logged-out path.
        MmkvStore.clearAll()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        // nextStartedActivity removes and returns one recorded start; null here would fail the
        // next line with an exception.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.zenvetra.driver.module.login.activity.LoginActivity", next.component?.className)
        // The launcher must finish so that back does not return to it from the login screen.
        assertTrue(welcome.isFinishing)
    }
}
