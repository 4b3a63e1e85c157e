/*
 * Starts WelcomeActivity against the test server and follows the first activity it starts. It
 * prints the server address, that activity's class, the keys of its extras and the texts visible
 * on it. Only the launcher's start is asserted; the rest is output for a person to read.
 */
package com.zenvetra.khy.driver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvetra.khy.driver.ui.activity.WelcomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the app's launcher under its application, against the server
 * stand-in, printing where it went.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = TestServer.connect()
        println("Server stand-in: ${server.baseUrl}")
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // The intent is read without waiting, so the launcher has to start its next screen during
        // setup.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("the launcher started no activity", next)
        println("WelcomeActivity -> ${next.component?.className} ${next.extras?.keySet().orEmpty().joinToString()}")
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("Screen: " + texts(activity.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        // A view that is INVISIBLE or GONE hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and text fields are TextViews too; blank texts are left out.
        view is TextView -> listOf(view.text?.toString().orEmpty()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
