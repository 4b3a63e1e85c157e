/*
 * Robolectric tests of the driver app's main screen, together with top-level helpers shared across
 * the package: running the main looper, draining started activities, building and tracking
 * MainActivity instances, finding and clicking views by id or text, and reading popup windows and
 * toasts. A test calls signedIn first, which resets stored preferences and the router context and
 * signs in a seeded user. It then starts MainActivity through mainController or startMain, which
 * register the controller so tearDown destroys it. Assertions read the home fragment, the current
 * pager page, started intents, popups and stored user data.
 */
package com.zenvetra.driver.module.home

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener
import com.zenvetra.driver.arouter.mainManager.IMainManagerProvider
import com.zenvetra.driver.arouter.mainManager.IUserQRCodeProvider
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO
import com.zenvetra.driver.module.home.activity.MainActivity
import com.zenvetra.driver.module.home.fragment.HomeFragment
import com.zenvetra.driver.module.home.fragment.WaybillFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverCenterFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverCommoditySupplyFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverHomeFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetCenterFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetHomeFragment
import com.zenvetra.khy.driver.resetTapClocks
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

internal val app get() = RuntimeEnvironment.getApplication()

/** Runs what is due on the main looper, letting [ms] of (fake) time pass. */
internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper until [cond] holds, for at most ~5 s (work on Dispatchers.IO runs on real threads). */
internal fun waitFor(what: String, cond: () -> Boolean) {
    // In the worst case this is 250 rounds of 50 ms looper time plus 20 ms real sleep, so about
    // 12.5 s of fake time and 5 s of real waiting; the sleep gives IO threads time to progress.
    repeat(250) {
        idle(50)
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Drains and returns the activities started so far, oldest first. */
internal fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

/**
 * Simple class names of the intents' targets, for example ScanActivity; an intent without a
 * component maps to null.
 */
internal fun List<Intent>.classes() = map { it.component?.className?.substringAfterLast('.') }

/**
 * Only intents aimed at a class whose name ends in WebActivity count, and a missing web_url extra
 * becomes an empty string.
 */
internal fun List<Intent>.webUrls() = filter { it.component?.className?.endsWith("WebActivity") == true }.map { it.getStringExtra("web_url").orEmpty() }

/** A signed-in seeded user with the given stored identity, no notification reminder pending. */
internal fun signedIn(identity: Int, phone: String = "13800000001", password: String = "123456") {
    // Clears every stored preference first, so an earlier test's identity, login data and reminder
    // flag don't leak in.
    MmkvStore.clearAll()
    // ARouter keeps the context of the first test's application; navigation must start from this one
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
    signIn(phone, password)
    UserInfoStore.setUserIdentity(identity)
    MmkvStore.put("app_notification_open", true)
    // Drains the activities started while signing in, so a test's first started() call sees only
    // what the test itself caused.
    started()
}

/** The activities a test started, destroyed after it: bus observers and the top activity must not outlive it. */
internal val controllers = mutableListOf<ActivityController<*>>()

internal fun closeActivities() {
    // Destroys the newest first, each inside runCatching, so one controller failing to pause, stop
    // or destroy doesn't leave the rest alive; the list is then emptied for the next test.
    controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    controllers.clear()
    idle()
}

/**
 * The controller joins controllers before setup(), so teardown still closes it if setup throws;
 * idle() then runs the work that creation posted.
 */
internal fun mainController(intent: Intent? = null): ActivityController<MainActivity> =
    (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).also { controllers += it }.setup().also { idle() }

internal fun startMain(intent: Intent? = null): MainActivity = mainController(intent).get()

/**
 * Casts whatever fragment sits in R.id.frame, so anything other than a HomeFragment there throws
 * ClassCastException instead of returning null.
 */
internal fun MainActivity.home(): HomeFragment<*> = supportFragmentManager.findFragmentById(R.id.frame) as HomeFragment<*>

internal fun MainActivity.page(): Fragment? = home().pager?.currentFragment

internal fun MainActivity.tab(id: Int) = home().requireView().click(id)

internal fun View.tap() {
    // a user's taps are further apart than the shared click debounces allow a test's
    resetTapClocks()
    performClick()
    // Letting 600 ms of looper time pass runs the delayed work the click posted before the test
    // checks the result.
    idle(600)
}

/** Clicks the view [id]. */
internal fun View.click(id: Int) = find<View>(id).tap()

/** The view [id] under this one (popup roots do not find their content by id). */
internal fun <T : View> View.find(id: Int): T = views().first { it.id == id } as T

/**
 * Pre-order list of this view and all its descendants, so find and clickText take the first match
 * in layout order.
 */
internal fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

internal fun View.texts(): List<String> = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

/** Clicks the clickable view holding the text [text] (a list row, a button). */
internal fun View.clickText(text: String) {
    // first() throws when no shown TextView has exactly this text.
    var v: View? = views().first { it is TextView && it.text.toString() == text && it.isShown }
    // Climbs from the label to the nearest ancestor with a click listener; the !! below fails if
    // no ancestor has one.
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.tap()
}

/** The root views of the windows other than activities' (popups, dialogs), newest last. */
internal fun popups(): List<View> {
    // Reads the window manager's private list of window root views by reflection. Activity windows
    // are excluded by their DecorView class name, and hidden roots by isShown.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>
    return views.filterIsInstance<View>().filter { it.isShown && it.javaClass.simpleName != "DecorView" }
}

internal fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

@RunWith(RobolectricTestRunner::class)
class HomeMainTest {

    @After
    fun tearDown() = closeActivities()

    @Test
    fun mainScreenPicksHomeByIdentitySavesProfileSwitchesTabsAndLeavesOnSecondBack() {
        signedIn(1)
        // a stale profile: the main screen fetches it again and saves it
        UserInfoStore.getUserLoginData()!!.also { it.userName = null; MmkvStore.put("user_login_data", it) }
        val main = startMain()
        waitFor("profile saved") { UserInfoStore.getUserLoginData()?.userName == "张三" }
        assertTrue(main.home() is DriverHomeFragment)

        main.tab(R.id.rb_goods)
        assertTrue(main.page() is DriverCommoditySupplyFragment)
        main.tab(R.id.rb_mine)
        assertTrue(main.page() is DriverCenterFragment)
        // Drains what the tab switches started, so only the scan button's start is counted.
        started()
        main.tab(R.id.ll_scan_qrcode)
        assertEquals(listOf("ScanActivity"), started().classes())

        // The first back press must leave the activity running, and the second must finish it.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)

        signedIn(2, "13900000002", "654321")
        assertTrue(startMain().home() is FleetHomeFragment)
    }

    @Test
    fun deepLinksWithTheNativeHostReachTheirScreens() {
        signedIn(1)
        // Builds a VIEW intent on the native host of the app's scheme, with the path appended.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("zenvetra://native$path"))
        val controller = mainController(link("/web?url=https://h5.example/a"))
        assertEquals(listOf("https://h5.example/a"), started().webUrls())

        controller.newIntent(link("/ocr")); idle()
        assertEquals(listOf("ScanActivity"), started().classes())
        // Links can also arrive as a main_uri extra instead of intent data; a pdf link opens with
        // its url in web_pdf_url.
        controller.newIntent(Intent().putExtra("main_uri", "zenvetra://native/pdf?url=https://h5.example/b.pdf")); idle()
        assertEquals("https://h5.example/b.pdf", started().single().getStringExtra("web_pdf_url"))

        // A main link with index 4 must start a new MainActivity carrying main_smooth_index 4 and
        // finish this one; idle(600) instead of idle() lets delayed work run.
        controller.newIntent(link("/main?index=4")); idle(600)
        val next = started().single { it.component?.className == MainActivity::class.java.name }
        assertEquals(4, next.getIntExtra("main_smooth_index", -1))
        assertTrue(controller.get().isFinishing)
        val main = startMain(next)
        assertTrue(main.page() is DriverCenterFragment)

        assertTrue(startMain(link("/finish")).isFinishing)
    }

    @Test
    fun unknownLinksAreDroppedAndOutOfRangeTabIndexesFallBack() {
        signedIn(1)
        val controller = mainController()
        started()
        // Three links that must be ignored: a host other than native, an unknown path, and a web
        // path without its url parameter.
        for (link in listOf("zenvetra://other/web?url=https://h5.example/a", "zenvetra://native/unknown", "zenvetra://native/web")) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))); idle()
        }
        assertEquals(emptyList<String?>(), started().classes())
        assertFalse(controller.get().isFinishing)

        val provider = Router.getService(IMainManagerProvider::class.java)
        // Index 7 is past the last tab and lands on the same page as index 4, while a non-numeric
        // index lands on the waybill page that index 0 shows.
        provider.smoothToIndex("7", ""); idle(600)
        assertTrue(controller.get().page() is DriverCenterFragment)
        provider.smoothToIndex("x", "y"); idle(600)
        assertTrue(controller.get().page() is WaybillFragment<*>)
    }

    @Test
    fun identitySwitchFromMyCenterCreatesTheCarrierFirstAndSwitchesBack() {
        signedIn(1)
        val main = startMain()
        main.tab(R.id.rb_mine)
        // The role switch in the driver centre must first create a fleet and then switch the
        // stored identity to 2.
        main.page()!!.requireView().click(R.id.tv_user_role)
        waitFor("fleet home") { main.home() is FleetHomeFragment && main.page() is FleetCenterFragment }
        assertEquals(2, UserInfoStore.getUserIdentity())
        assertEquals("张三的车队", UserInfoStore.getUserLoginData()?.fleetName)

        main.page()!!.requireView().click(R.id.tv_user_role)
        waitFor("driver home") { main.home() is DriverHomeFragment && main.page() is DriverCenterFragment }
        assertEquals(1, UserInfoStore.getUserIdentity())
    }

    @Test
    fun myQrCodePopupShowsNameAndPhoneAndTheInviteQrAndSavesToTheAlbum() {
        signedIn(1)
        // Storage permissions are granted up front, so saving the image goes straight to the album
        // without a prompt.
        shadowOf(app).grantPermissions(*com.zenvetra.driver.common.constant.PermissionConstants.getStoragePermissions())
        val main = startMain()
        main.tab(R.id.rb_mine)
        waitFor("assistant items") { main.page()!!.requireView().texts().contains("我的二维码") }
        main.page()!!.requireView().clickText("我的二维码")
        waitFor("qr popup") { popups().any { "保存图片" in it.texts() } }
        val popup = popups().last()
        assertTrue(popup.texts().containsAll(listOf("司机：张三", "138 0000 0001")))
        // The QR image is decoded back to text: the invite link must start at webUrl plus the
        // invite path and carry the driver's phone.
        val qr = decode((popup.find<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap)
        assertTrue(qr, qr.startsWith(ApiConfig.webUrl + "carrier/fleet/invite/result") && "phone=13800000001" in qr)

        popup.click(R.id.txt_save_image)
        waitFor("saved") { lastToast() == "已保存到相册" }
        assertTrue(popups().none { "保存图片" in it.texts() })

        // the provider the web pages call
        Router.getService(IUserQRCodeProvider::class.java)
            .showQrCode("""{"identity":"CARRIER","userName":"李四","phone":"13900000002","qrCode":"/driver/fleet/result?id=6001"}""")
        idle()
        val shown = popups().last()
        assertTrue(shown.texts().contains("司机：李四"))
        assertEquals(ApiConfig.webUrl + "driver/fleet/result?id=6001",
            decode((shown.find<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun notificationReminderShowsOnceAndTheServicesTabOpensTheValueAddedPageWithAFreshToken() {
        signedIn(1)
        // The reminder appears only when the stored flag is false and system notifications are
        // disabled; signedIn had set the flag to true.
        MmkvStore.put("app_notification_open", false)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = startMain()
        assertTrue(popups().any { "请开启通知，以免错过新订单" in it.texts() })
        popups().last().clickText("取消")
        assertTrue(popups().isEmpty())
        startMain()
        assertTrue(popups().isEmpty())

        main.tab(R.id.rb_service)
        waitFor("value-added page") { shadowOf(app).peekNextStartedActivity() != null }
        val urls = started().webUrls()
        assertEquals(1, urls.size)
        // The page link must carry s= followed by 32 lower-case hex digits, the token fetched for
        // this opening.
        assertTrue(urls[0], Regex("https://webview\\.haulage\\.example/#/increase-service\\?s=[0-9a-f]{32}\\b.*").matches(urls[0]))
    }

    @Test
    fun mainManagerProviderSwitchesTabAndSubTab() {
        signedIn(1)
        val main = startMain()
        val provider = Router.getService(IMainManagerProvider::class.java)
        provider.smoothToIndex("4", "0"); idle(600)
        assertTrue(main.page() is DriverCenterFragment)
        // The first argument selects the main tab and the second the sub-tab inside it; here that
        // is tab 0 with sub-tab 2 of the waybill tab layout.
        provider.smoothToIndex("0", "2"); idle(600)
        val waybills = main.page() as WaybillFragment<*>
        assertEquals(2, waybills.requireView().find<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).currentTab)
    }

    @Test
    fun afterLoginInTransitWaybillsAreRegisteredStoredAndTheAlarmStarted() {
        signedIn(1)
        clearNotes()
        // the note was started on the driver's former phone: the platform knows it, this phone does not
        LocationOpenApi.reset()
        // Authorizes and starts YD7002 directly on the SDK; Ok turns any failure into a test
        // failure.
        LocationOpenApi.auth(app, "com.zenvetra.khy.driver", "TS501-AND", "EX-501", "release", Ok)
        LocationOpenApi.start(app, "浙A12345", "张三", "", arrayOf(note("YD7002")), Ok)
        startMain()
        // the note is stored before the alarm starts, on the same worker
        waitFor("note stored, alarm started") { stored().any { it.shippingNoteNumber == "YD7002" } && AlarmHelper.started }
        val stored = stored().single()
        // The stored row must carry the signed-in driver's phone along with the name and vehicle,
        // and a 60_000 ms interval.
        assertEquals(listOf("13800000001", "张三", "浙A12345", 60_000L),
            listOf(stored.driverPhone, stored.driverName, stored.vehicleNumber, stored.interval))
        assertNotNull(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())
    }

    @Test
    fun registrationReportsARefusedRestartAndSkipsNotesAlreadyTrackedHere() {
        signedIn(1)
        clearNotes()
        LocationOpenApi.reset()
        LocationOpenApi.auth(app, "com.zenvetra.khy.driver", "TS501-AND", "EX-501", "release", Ok)
        ShadowToast.reset()
        // tracked nowhere: the platform refuses the restart and the driver is told
        startMain()
        // No note was started on the SDK this time, so the restart is refused and the error
        // appears as a toast that begins with its code.
        waitFor("restart refused") { lastToast()?.startsWith("errorCode = 888884") == true }
        assertTrue(stored().isEmpty())
        assertFalse(AlarmHelper.started)

        // already tracked on this phone: not restarted again (the platform would refuse it)
        ShippingNoteInfoHelper.start("13800000001", listOf(note("YD7002")))
        ShadowToast.reset()
        startMain()
        // Runs a fixed 100 rounds, about 2 s of real time, because there is no condition to wait
        // for when checking that a toast never appears.
        repeat(100) { idle(50); Thread.sleep(20) }
        assertEquals(null, lastToast())
    }

    // A listener for SDK calls made during setup: success is ignored, and failure throws
    // AssertionError with the code and message.
    private object Ok : OnResultListener {
        override fun onSuccess(shippingNoteInfos: MutableList<ShippingNoteInfo>?) {}
        override fun onFailure(errorCode: String?, errorMsg: String?) = throw AssertionError("$errorCode $errorMsg")
    }

    private fun note(number: String) = ShippingNoteInfo().apply { shippingNoteNumber = number; serialNumber = "0000" }

    private fun stored(): List<ShippingNoteInfoDTO> = runBlocking { ShippingNoteInfoHelper.send() }

    private fun clearNotes() = runBlocking {
        ShippingNoteInfoHelper.delete(ShippingNoteInfoHelper.send())
        AlarmHelper.started = false
    }

    private fun decode(bitmap: Bitmap): String {
        // Copies the bitmap's ARGB pixels row by row into one array, which RGBLuminanceSource
        // turns into grey levels for ZXing; decode below throws when it finds no QR code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
