package com.zenvetra.driver.module.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.home.activity.MainActivity
import com.zenvetra.driver.module.home.fragment.HomeFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverCenterFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverCommoditySupplyFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverHomeFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetHomeFragment
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

internal val app get() = RuntimeEnvironment.getApplication()

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [cond] holds, for at most 5 s (work on Dispatchers.IO runs on real threads). */
internal fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Drains and returns the activities started so far. */
internal fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

internal fun List<Intent>.classes() = map { it.component?.className?.substringAfterLast('.') }

/** A signed-in seeded user with the given stored identity, no notification reminder pending. */
internal fun signedIn(identity: Int, phone: String = "13800000001", password: String = "123456") {
    MmkvStore.clearAll()
    signIn(phone, password)
    UserInfoStore.setUserIdentity(identity)
    MmkvStore.put("app_notification_open", true)
}

internal fun startMain(intent: Intent? = null): MainActivity {
    val activity = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
    idle()
    return activity
}

internal fun MainActivity.home(): HomeFragment<*> = supportFragmentManager.findFragmentById(R.id.frame) as HomeFragment<*>

internal fun View.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }

internal fun MainActivity.page(): Fragment? = home().pager?.currentFragment

@RunWith(RobolectricTestRunner::class)
class HomeMainTest {

    @Test
    fun mainScreenPicksHomeByIdentitySavesProfileSwitchesTabsAndLeavesOnSecondBack() {
        signedIn(1)
        // a stale profile: the main screen fetches it again and saves it
        UserInfoStore.getUserLoginData()!!.also { it.userName = null; MmkvStore.put("user_login_data", it) }
        val main = startMain()
        waitFor("profile saved") { UserInfoStore.getUserLoginData()?.userName == "张三" }
        assertTrue(main.home() is DriverHomeFragment)

        val bar = main.home().requireView()
        bar.click(R.id.rb_goods)
        assertTrue(main.page() is DriverCommoditySupplyFragment)
        bar.click(R.id.rb_mine)
        assertTrue(main.page() is DriverCenterFragment)
        started()
        bar.click(R.id.ll_scan_qrcode)
        assertEquals(listOf("ScanActivity"), started().classes())

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)

        signedIn(2, "13900000002", "654321")
        assertTrue(startMain().home() is FleetHomeFragment)
    }
}
