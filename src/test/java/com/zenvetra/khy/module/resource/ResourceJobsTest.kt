/*
 * Covers the resource module's jobs under Robolectric: the startup tasks, the stored session with
 * navigation and logout, web URLs and scheme links, event keys, tab switching, version comparison
 * and the update dialogs, QR codes, popups and custom widgets. Tests that go through ARouter or
 * the update flow rely on shared state reset beforehand: routeFromThisApp in setUp, and
 * freshUpdate for the update tests. Activity starts come from other threads, so they are read
 * through waitFor and the queue that nextStarted drains. Widget tests give views a fixed size with
 * drawn, then check their text, state or pixels after idling virtual time.
 */
package com.zenvetra.khy.module.resource

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.velderen.editspinner.EditSpinner
import com.zenvetra.khy.module.resource.widget.DividerView
import com.zenvetra.khy.module.resource.widget.EditTextClear
import com.zenvetra.khy.module.resource.widget.EditTextPwd
import com.zenvetra.khy.module.resource.widget.RoundImageView
import com.zenvetra.khy.module.resource.widget.VerCodeTimerView
import com.zenvetra.khy.module.resource.widget.VerCodeTimerViewWithBorder
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.GraphicsMode
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.network.NetworkStateReceiver
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.setting.fragment.AccountSecurityFragment
import com.zenvetra.driver.module.setting.fragment.RevisePasswordFragment
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.dialog.CheckAccountPopup
import com.zenvetra.khy.module.resource.dialog.UpdateDialog
import com.zenvetra.khy.module.resource.ext.parseSchemeUri
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.fragment.FragmentSwitcher
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.QrCodeGenerator
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.VersionChecker
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.model.BasePopupData
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResourceJobsTest {

    @Before
    fun setUp() = routeFromThisApp()

    /**
     * A plain activity taken through its whole lifecycle, used as the context and parent for
     * views, popups and fragments.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The activities started since the last call, oldest first, once ARouter's thread has started them. */
    private fun startedNames(): List<String?> {
        // peekNextStartedActivity leaves the start in place, so the drain below still sees it.
        waitFor("an activity start") { shadowOf(app).peekNextStartedActivity() != null }
        // The drained starts are reversed so the list reads oldest first; a single start gives the
        // same one-item list either way.
        return generateSequence { nextStarted() }.map { it.component?.className?.substringAfterLast('.') }.toList().reversed()
    }

    /** The served apk of the stand-in's seed, as the download must store it. */
    private val servedApk = java.util.Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA==")

    /** Starts the update flow fresh: no notice stored, the download library's per-process manager dropped. */
    private fun freshUpdate() {
        TestServer.connect()
        MmkvStore.clearAll()
        UserInfoStore.setFirstEnterApp(false)
        f.b.a.e.a_2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Forgets earlier dialogs so the update dialog found later belongs to this test.
        ShadowDialog.reset()
    }

    /**
     * Takes the first ACTION_VIEW start, discarding any other starts queued before it.
     */
    private fun installed(): Intent? = generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_VIEW }

    @Test
    fun everyStartUpTaskRunsOnceInDependencyOrderInTheMainProcess() {
        val tasks = listOf("task_init_app", "task_mmkv", "task_arouter", "task_js_bridge", "task_register_activity",
            "task_xlog", "task_autoSize", "task_bugly", "task_register_network_service", "task_ge_tui",
            "task_keep_live", "task_live_event_bus", "task_umeng")
        val run = f.d.a.a.b.c().lastRun
        // Sorted lists are equal only when the same names ran the same number of times, so a task
        // that ran twice or not at all fails here.
        assertEquals(tasks.sorted(), run.sorted())
        // Only the first position is checked for order; the others may run in any order.
        assertEquals("task_init_app", run.first())
        // What they set up: the build config through ARouter (read by Bugly's task), the network
        // receiver, the activity stack.
        assertEquals("1.5.8", BaseApplication.buildConfig.versionName)
        assertEquals(BaseApplication.buildConfig.buglyAppId, CrashReport.appId)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is NetworkStateReceiver })
        // Finishing everything first means the new host can only be on top if the stack registered
        // it on creation.
        ActivityStack.finishAll()
        assertSame(host(), ActivityStack.getTopActivity())
    }

    @Test
    fun theSessionIsStoredUnderOneKeyGoToMainOpensHomeAndLogoutClearsIt() {
        MmkvStore.clearAll()
        // The second seeded user, so the values below cannot be the defaults of the first.
        signIn("13900000002", "654321")
        UserInfoStore.setUserIdentity(2)
        val stored = UserInfoStore.getUserLoginData()!!
        // Phone, driver id, identity, fleet name and authorized driver id all come from the one
        // stored login under its single key.
        assertEquals(listOf("13900000002", 2002L, "CARRIER", "李四的车队", 2002L),
            listOf(UserInfoStore.getUserPhone(), UserInfoStore.getDriverId(), stored.identity, stored.fleetName, UserInfoStore.getAuthDriverId()))
        assertTrue(UserInfoStore.hasAccessToken())

        PushSessionManager.navigateToMain()
        idle()
        // startedNames waits for the start, because the route opens from ARouter's own thread.
        assertEquals(listOf("MainActivity"), startedNames())
        // Going to main also tags crash reports with the user's phone.
        assertEquals("13900000002", CrashReport.userId)

        PushSessionManager.logout()
        idle()
        // Logout routes to the login screen and removes the stored login and the token.
        assertEquals(listOf("LoginActivity"), startedNames())
        assertNull(UserInfoStore.getUserLoginData())
        assertFalse(UserInfoStore.hasAccessToken())
    }

    @Test
    fun webUrlsGetTheClientParametersAndSchemeUrisOpenTheirScreens() {
        TestServer.connect()
        // A key such as "my_car" maps to a path under ApiConfig.webUrl, and the bundle's values
        // are appended as query parameters.
        val url = WebUrls.getWebUrl("my_car", Bundle().apply { putString("id", "5") })
        assertTrue(url, url.startsWith(ApiConfig.webUrl + "mine/car?environment=native&platform=android&userLat="))
        // The app's version and the bundle's id appear among the client parameters, and the id
        // comes last.
        assertTrue(url, url.contains("&version=1.5.8&") && url.endsWith("&id=5"))
        // A value that is already a full URL is returned as it is when there are no extras.
        assertEquals("https://other.example/a?b=1", WebUrls.getWebUrl("https://other.example/a?b=1", null))

        val failed = mutableListOf<String>()
        // Of these seven links, the last three should fail: a PDF link without a url, a host other
        // than native, and an unknown path.
        listOf("native/ocr", "native/pdf?url=https://files.example/a.pdf", "native/web?url=privacy_user",
            "native/main?index=2&subIndex=1", "native/pdf", "other/ocr", "native/nowhere").forEach {
            Uri.parse("wlhyos-driver://$it").parseSchemeUri(onError = { _ -> failed += it })
        }
        // ARouter starts each from its own thread: in no fixed order.
        val opened = mutableMapOf<String, Intent>()
        // Drains the start queue again on each poll, keyed by class name, until four screens have
        // opened.
        waitFor("four screens") {
            generateSequence { nextStarted() }.forEach { opened[it.component!!.className.substringAfterLast('.')] = it }
            opened.size >= 4
        }
        assertEquals(setOf("ScanActivity", "RevealPdfActivity", "WebActivity", "MainActivity"), opened.keys)
        assertEquals("https://files.example/a.pdf", opened["RevealPdfActivity"]!!.getStringExtra("web_pdf_url"))
        // A url value such as privacy_user is turned into the agreement page's full address with
        // the client parameters.
        assertTrue(opened["WebActivity"]!!.getStringExtra("web_url")!!.startsWith(ApiConfig.webUrl + "agreement.html?environment=native"))
        val main = opened["MainActivity"]!!
        // The index and subIndex query values become these two int extras; -1 would mean the extra
        // is missing.
        assertEquals(2 to 1, main.getIntExtra("main_smooth_index", -1) to main.getIntExtra("main_smooth_sub_index", -1))
        assertEquals(listOf("native/pdf", "other/ocr", "native/nowhere"), failed)
    }

    @Test
    fun eventsGoOutUnderTheKeysTheScreensObserve() {
        val keys = listOf("refresh_driver_info", "refresh_way_bill_list", "switch_user_identity", "main_smooth_to_index", "scan_qr_code_result")
        val got = mutableListOf<Pair<String, Any?>>()
        // observeForever needs no lifecycle owner, so the events are received without any screen.
        keys.forEach { key -> LiveEventBus.get(key, Any::class.java).observeForever { got += key to it } }
        (0..4).forEach { LiveEventSender.post(it) }
        idle()
        assertEquals(keys.map { it to true }, got)
        LiveEventSender.postDelay(LiveEventSender.TYPE_SCAN_QR_CODE_RESULT, String::class.java, "QR-1")
        // After 400 ms of virtual time the delayed post has not arrived, and after 600 ms it has,
        // so its delay lies between the two.
        idle(400)
        assertEquals(5, got.size)
        idle(200)
        assertEquals("scan_qr_code_result" to "QR-1", got.last())
    }

    @Test
    fun theFragmentSwitcherShowsOneTabAndKeepsTheOthers() {
        val activity = host()
        // A generated id, so the switcher can find this container to add its fragments to.
        val box = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(box)
        val pager = FragmentSwitcher(box.id, activity.supportFragmentManager).apply {
            register("tab0", AccountSecurityFragment::class.java)
            register("tab1", RevisePasswordFragment::class.java)
        }
        // The fragment transaction is committed asynchronously, so the looper is idled before the
        // result is read.
        pager.switchTo("tab0")
        idle()
        val first = pager.currentFragment
        pager.switchTo("tab1")
        idle()
        // The first tab is hidden, not removed, and keeps its instance.
        assertTrue(first.isHidden && pager.currentFragment is RevisePasswordFragment)
        pager.switchTo("tab0")
        // Switching to the tab that is already shown must not create or replace a fragment.
        pager.switchTo("tab0")
        idle()
        assertSame(first, pager.currentFragment)
        assertFalse(first.isHidden)
        assertTrue(pager.fragmentsByTag["tab1"]!!.isHidden)
        // The switcher's map and the fragment manager agree tag for tag.
        assertEquals(listOf("tab0", "tab1").map { pager.fragmentsByTag[it] }, listOf("tab0", "tab1").map { activity.supportFragmentManager.findFragmentByTag(it) })
    }

    @Test
    fun versionsCompareBySegmentsAndAnOlderServerVersionIsNoUpdate() {
        // Each key is a pair of local and server version; the value says whether the local one
        // counts as up to date. Segments are compared one by one: ("2.0", "1.0.1") is true because
        // 2 > 1 settles it, ("1.5", "1.5.1") is false because the extra segment makes the server
        // newer, and an empty server version counts as up to date.
        val cases = mapOf(("1.5.8" to "1.6.0") to false, ("1.5.8" to "1.5.8") to true, ("1.5.8" to "1.4.9") to true,
            ("2.0" to "1.0.1") to true, ("1.5" to "1.5.1") to false, ("1.5.1" to "1.5") to true, ("1.5.8" to "") to true)
        assertEquals(cases, cases.mapValues { VersionChecker.isVersionUpToDate(it.key.first, it.key.second) })
        freshUpdate()
        val older = runBlocking { ResourceRepository().getAppVersion() }.data.copy(version = "1.4.9")
        // Even with showDownload, an older server version produces no dialog at all.
        AppUpdater.checkUpdate(host(), older, showDownload = true)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theQrCodeCarriesItsTextInUtf8() {
        val text = "https://h5.example/invite?phone=13800000001&name=张三"
        val bitmap = QrCodeGenerator.generateQrCode(text, 300)
        // Reads all 300 × 300 pixels as ARGB ints, the format RGBLuminanceSource takes.
        val pixels = IntArray(300 * 300).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 300) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))),
            mapOf(DecodeHintType.CHARACTER_SET to "utf-8"))
        assertEquals(text, read.text)
    }

    @Test
    fun aForcedUpdateCannotBeLeftAndInstallsTheDownloadedApk() {
        freshUpdate()
        // A lower local version name makes the served release count as newer.
        BaseApplication.buildConfig = BaseApplication.buildConfig.copy(versionName = "1.4.0")
        // Opening the login screen starts the version check that shows the dialog.
        startLogin()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val button = dialog.findViewById<TextView>(R.id.tv_force_update)!!
        assertEquals(View.VISIBLE, button.visibility)
        assertFalse(dialog.findViewById<View>(R.id.tv_cancel)!!.isEnabled)
        dialog.onBackPressed()
        // Neither back nor cancel may close a forced update.
        dialog.cancel()
        assertTrue(dialog.isShowing)

        button.performClick()
        // The button's own text shows the download is running.
        assertEquals("正在下载新版本", button.text)
        waitFor("the download") { button.text == app.getString(R.string.click_to_install) }
        // Drains starts made so far, so installed only finds the install started by the next tap.
        generateSequence { nextStarted() }.toList()
        Thread.sleep(500) // the button takes one tap per 500 ms
        button.performClick()
        assertArrayEquals(servedApk, File(installed()!!.data!!.path!!).readBytes())
        // A forced update stays on screen even after the installer is started.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aNormalUpdateIsOfferedOnceAWeekUnlessAskedAndDownloadsWhenAccepted() {
        freshUpdate()
        val login = startLogin()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val first = ShadowDialog.getLatestDialog()
        assertEquals("1.6.0", first.findViewById<TextView>(R.id.tv_version)!!.text)
        // A normal update hides the forced button, so it can be cancelled.
        assertEquals(View.GONE, first.findViewById<View>(R.id.tv_force_update)!!.visibility)
        first.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(first.isShowing)

        ShadowDialog.reset()
        val offer = runBlocking { ResourceRepository().getAppVersion() }.data
        // Right after a cancel, a plain check shows no dialog.
        AppUpdater.checkUpdate(login, offer)
        assertNull(ShadowDialog.getLatestDialog())
        // showDownload shows the dialog even though it was just cancelled.
        AppUpdater.checkUpdate(login, offer, showDownload = true)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.tv_normal_update)!!.performClick()
        // Accepting a normal update closes the dialog and downloads in the background.
        assertFalse(again.isShowing)
        var install: Intent? = null
        waitFor("the installer") { installed()?.also { install = it } != null }
        // The installer is opened with the APK MIME type on the downloaded file.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertArrayEquals(servedApk, File(install!!.data!!.path!!).readBytes())
    }

    @Test
    fun theAuthenticationPopupForwardsItsButtonsAndTheCheckAccountPopupClosesAfterThreeSeconds() {
        val activity = host()
        val calls = mutableListOf<String>()
        AuthenticationPopup(activity, BasePopupData("请先完成实名认证")).apply {
            setListener(object : PopupCallback {
                override fun onConfirm() { calls += "confirm" }
                override fun onCancel() { calls += "cancel" }
            })
        }.showPopupWindow()
        idle()
        assertEquals("请先完成实名认证", shown<TextView>(R.id.txt_auth_content)!!.text)
        // Two quick taps on confirm record only one "confirm".
        shown<View>(R.id.txt_sure)!!.apply { performClick(); performClick() }
        shown<View>(R.id.txt_cancel)!!.performClick()
        assertEquals(listOf("confirm", "cancel"), calls)

        val check = CheckAccountPopup(activity).apply { showPopupWindow() }
        // After 2900 ms the popup still shows; by 3100 ms it is closed, so it closes at about 3 s.
        idle(2900)
        assertTrue(check.isShowing)
        idle(200)
        assertFalse(check.isShowing)
    }

    @Test
    fun theClearAndPasswordFieldsShowTheirIconWhileTheyHaveTextAndActOnIt() {
        val activity = host()
        val clear = EditTextClear(activity)
        val password = EditTextPwd(activity).apply { transformationMethod = PasswordTransformationMethod.getInstance() }
        // Each field is laid out at 400 × 100 pixels, so its end icon sits at the right edge.
        listOf(clear, password).forEach { drawn(it, 400, 100) }
        // The tap lands at x 399, y 50, the middle of the right edge, where the end icon is drawn.
        fun tapIcon(v: View, action: Int) = v.onTouchEvent(MotionEvent.obtain(0, 0, action, 399f, 50f, 0))

        clear.setText("13800000001")
        // Index 2 of the relative drawables is the end drawable, the clear icon, which appears
        // once there is text.
        assertNotNull(clear.compoundDrawablesRelative[2])
        tapIcon(clear, MotionEvent.ACTION_DOWN)
        tapIcon(clear, MotionEvent.ACTION_UP)
        // A down and an up on the icon clear the text, and the icon goes away with it.
        assertEquals("", clear.text.toString())
        assertNull(clear.compoundDrawablesRelative[2])

        password.setText("secret1")
        password.setSelection(3)
        tapIcon(password, MotionEvent.ACTION_DOWN)
        // One ACTION_DOWN on the icon is enough to switch the password to plain text.
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        // The cursor stays at 3 after the switch.
        assertEquals(3, password.selectionEnd)
        tapIcon(password, MotionEvent.ACTION_DOWN)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        password.setText("")
        // With no text, the password field drops its end icon too.
        assertNull(password.compoundDrawablesRelative[2])
    }

    @Test
    fun theCodeButtonsCountDownDisabledAndComeBack() {
        val activity = host()
        // The plain view counts 3 s and the bordered one 2 s, so they finish at different times.
        val plain = VerCodeTimerView(activity, Robolectric.buildAttributeSet().build()).apply { startCountdown(3) }
        val bordered = VerCodeTimerViewWithBorder(activity, Robolectric.buildAttributeSet().build()).apply { startCountdown(2) }
        idle()
        // The plain view shows the seconds with the retry text, and the bordered view shows the
        // seconds alone.
        assertEquals(listOf("3s后重新获取", "2s"), listOf(plain.text.toString(), bordered.text.toString()))
        assertFalse(plain.isEnabled || bordered.isEnabled)
        idle(1000)
        assertEquals("2s后重新获取", plain.text.toString())
        idle(1000)
        // After 2000 ms the bordered view has finished and is enabled again, while the plain view
        // is still counting.
        assertEquals("获取验证码" to true, bordered.text.toString() to bordered.isEnabled)
        assertFalse(plain.isEnabled)
        idle(1000)
        assertEquals("获取验证码" to true, plain.text.toString() to plain.isEnabled)
    }

    @Test
    fun theEditSpinnerFiltersAsYouTypeAndTakesThePickedRow() {
        val activity = host()
        val spinner = EditSpinner(activity)
        activity.setContentView(spinner)
        val items = listOf("https://api.example/", "http://test-a.example/", "http://test-b.example/")
        spinner.setItemData(items)
        var picked = -1
        spinner.setOnItemClickListener { _, _, position, _ -> picked = position }
        idle()
        (spinner.getChildAt(0) as EditText).apply { requestFocus(); setText("test") }
        idle()
        // The suggestion list shows in its own popup window, so it is searched for among all
        // windows.
        val list = windowViews().firstNotNullOf { listIn(it) }
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 1, 1)
        // Row 1 of the filtered list is test-b, and the listener gets position 2, its index in the
        // full list.
        assertEquals("http://test-b.example/" to 2, spinner.text to picked)
    }

    /**
     * Depth-first search that returns the first ListView at or under the given view.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /**
     * Fixes the size through layout params, an exact measure and layout, then draws the view into
     * an ARGB bitmap that the test can read.
     */
    private fun drawn(view: View, width: Int, height: Int): Bitmap {
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.measure(exactly(width), exactly(height))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDividerDrawsItsDashesAndTheRoundImageIsCropped() {
        val activity = host()
        val dashes = Robolectric.buildAttributeSet().addAttribute(R.attr.dv_dash_length, "8px")
            .addAttribute(R.attr.dv_dash_gap, "2px").addAttribute(R.attr.dv_dash_thickness, "4px").build()
        // 8 px dashes with 2 px gaps ink about 8 of every 10 pixels, about 80 of 100.
        val line = drawn(DividerView(activity, dashes), 100, 10)
        // The middle row of the 10 px tall line is checked; the range allows for how a dash is cut
        // off at the ends.
        assertTrue((0 until 100).count { Color.alpha(line.getPixel(it, 5)) > 128 } in 75..85)

        val round = RoundImageView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.riv_circle, "true").build())
        round.setImageDrawable(GradientDrawable().apply { setColor(Color.RED); setSize(40, 20) })
        val image = drawn(round, 100, 100)
        // The circle crop leaves the corner transparent and keeps the red fill at the centre.
        assertEquals(0, Color.alpha(image.getPixel(3, 3)))
        assertEquals(Color.RED, image.getPixel(50, 50))
    }
}
