package com.zenvetra.khy.module.resource

import android.content.Intent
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

    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The activities started since the last call, oldest first, once ARouter's thread has started them. */
    private fun startedNames(): List<String?> {
        waitFor("an activity start") { shadowOf(app).peekNextStartedActivity() != null }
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
        ShadowDialog.reset()
    }

    private fun installed(): Intent? = generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_VIEW }

    @Test
    fun everyStartUpTaskRunsOnceInDependencyOrderInTheMainProcess() {
        val tasks = listOf("task_init_app", "task_mmkv", "task_arouter", "task_js_bridge", "task_register_activity",
            "task_xlog", "task_autoSize", "task_bugly", "task_register_network_service", "task_ge_tui",
            "task_keep_live", "task_live_event_bus", "task_umeng")
        val run = f.d.a.a.b.c().lastRun
        assertEquals(tasks.sorted(), run.sorted())
        assertEquals("task_init_app", run.first())
        // What they set up: the build config through ARouter (read by Bugly's task), the network
        // receiver, the activity stack.
        assertEquals("1.5.8", BaseApplication.buildConfig.versionName)
        assertEquals(BaseApplication.buildConfig.buglyAppId, CrashReport.appId)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is NetworkStateReceiver })
        ActivityStack.finishAll()
        assertSame(host(), ActivityStack.getTopActivity())
    }

    @Test
    fun theSessionIsStoredUnderOneKeyGoToMainOpensHomeAndLogoutClearsIt() {
        MmkvStore.clearAll()
        signIn("13900000002", "654321")
        UserInfoStore.setUserIdentity(2)
        val stored = UserInfoStore.getUserLoginData()!!
        assertEquals(listOf("13900000002", 2002L, "CARRIER", "李四的车队", 2002L),
            listOf(UserInfoStore.getUserPhone(), UserInfoStore.getDriverId(), stored.identity, stored.fleetName, UserInfoStore.getAuthDriverId()))
        assertTrue(UserInfoStore.hasAccessToken())

        PushSessionManager.navigateToMain()
        idle()
        assertEquals(listOf("MainActivity"), startedNames())
        assertEquals("13900000002", CrashReport.userId)

        PushSessionManager.logout()
        idle()
        assertEquals(listOf("LoginActivity"), startedNames())
        assertNull(UserInfoStore.getUserLoginData())
        assertFalse(UserInfoStore.hasAccessToken())
    }

    @Test
    fun webUrlsGetTheClientParametersAndSchemeUrisOpenTheirScreens() {
        TestServer.connect()
        val url = WebUrls.getWebUrl("my_car", Bundle().apply { putString("id", "5") })
        assertTrue(url, url.startsWith(ApiConfig.webUrl + "mine/car?environment=native&platform=android&userLat="))
        assertTrue(url, url.contains("&version=1.5.8&") && url.endsWith("&id=5"))
        assertEquals("https://other.example/a?b=1", WebUrls.getWebUrl("https://other.example/a?b=1", null))

        val failed = mutableListOf<String>()
        listOf("native/ocr", "native/pdf?url=https://files.example/a.pdf", "native/web?url=privacy_user",
            "native/main?index=2&subIndex=1", "native/pdf", "other/ocr", "native/nowhere").forEach {
            Uri.parse("wlhyos-driver://$it").parseSchemeUri(onError = { _ -> failed += it })
        }
        // ARouter starts each from its own thread: in no fixed order.
        val opened = mutableMapOf<String, Intent>()
        waitFor("four screens") {
            generateSequence { nextStarted() }.forEach { opened[it.component!!.className.substringAfterLast('.')] = it }
            opened.size >= 4
        }
        assertEquals(setOf("ScanActivity", "RevealPdfActivity", "WebActivity", "MainActivity"), opened.keys)
        assertEquals("https://files.example/a.pdf", opened["RevealPdfActivity"]!!.getStringExtra("web_pdf_url"))
        assertTrue(opened["WebActivity"]!!.getStringExtra("web_url")!!.startsWith(ApiConfig.webUrl + "agreement.html?environment=native"))
        val main = opened["MainActivity"]!!
        assertEquals(2 to 1, main.getIntExtra("main_smooth_index", -1) to main.getIntExtra("main_smooth_sub_index", -1))
        assertEquals(listOf("native/pdf", "other/ocr", "native/nowhere"), failed)
    }

    @Test
    fun eventsGoOutUnderTheKeysTheScreensObserve() {
        val keys = listOf("refresh_driver_info", "refresh_way_bill_list", "switch_user_identity", "main_smooth_to_index", "scan_qr_code_result")
        val got = mutableListOf<Pair<String, Any?>>()
        keys.forEach { key -> LiveEventBus.get(key, Any::class.java).observeForever { got += key to it } }
        (0..4).forEach { LiveEventSender.post(it) }
        idle()
        assertEquals(keys.map { it to true }, got)
        LiveEventSender.postDelay(LiveEventSender.TYPE_SCAN_QR_CODE_RESULT, String::class.java, "QR-1")
        idle(400)
        assertEquals(5, got.size)
        idle(200)
        assertEquals("scan_qr_code_result" to "QR-1", got.last())
    }

    @Test
    fun theFragmentSwitcherShowsOneTabAndKeepsTheOthers() {
        val activity = host()
        val box = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(box)
        val pager = FragmentSwitcher(box.id, activity.supportFragmentManager).apply {
            register("tab0", AccountSecurityFragment::class.java)
            register("tab1", RevisePasswordFragment::class.java)
        }
        pager.switchTo("tab0")
        idle()
        val first = pager.currentFragment
        pager.switchTo("tab1")
        idle()
        assertTrue(first.isHidden && pager.currentFragment is RevisePasswordFragment)
        pager.switchTo("tab0")
        pager.switchTo("tab0")
        idle()
        assertSame(first, pager.currentFragment)
        assertFalse(first.isHidden)
        assertTrue(pager.fragmentsByTag["tab1"]!!.isHidden)
        assertEquals(listOf("tab0", "tab1").map { pager.fragmentsByTag[it] }, listOf("tab0", "tab1").map { activity.supportFragmentManager.findFragmentByTag(it) })
    }

    @Test
    fun versionsCompareBySegmentsAndAnOlderServerVersionIsNoUpdate() {
        val cases = mapOf(("1.5.8" to "1.6.0") to false, ("1.5.8" to "1.5.8") to true, ("1.5.8" to "1.4.9") to true,
            ("2.0" to "1.0.1") to true, ("1.5" to "1.5.1") to false, ("1.5.1" to "1.5") to true, ("1.5.8" to "") to true)
        assertEquals(cases, cases.mapValues { VersionChecker.isVersionUpToDate(it.key.first, it.key.second) })
        freshUpdate()
        val older = runBlocking { ResourceRepository().getAppVersion() }.data.copy(version = "1.4.9")
        AppUpdater.checkUpdate(host(), older, showDownload = true)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theQrCodeCarriesItsTextInUtf8() {
        val text = "https://h5.example/invite?phone=13800000001&name=张三"
        val bitmap = QrCodeGenerator.generateQrCode(text, 300)
        val pixels = IntArray(300 * 300).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 300) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))),
            mapOf(DecodeHintType.CHARACTER_SET to "utf-8"))
        assertEquals(text, read.text)
    }

    @Test
    fun aForcedUpdateCannotBeLeftAndInstallsTheDownloadedApk() {
        freshUpdate()
        BaseApplication.buildConfig = BaseApplication.buildConfig.copy(versionName = "1.4.0")
        startLogin()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val button = dialog.findViewById<TextView>(R.id.tv_force_update)!!
        assertEquals(View.VISIBLE, button.visibility)
        assertFalse(dialog.findViewById<View>(R.id.tv_cancel)!!.isEnabled)
        dialog.onBackPressed()
        dialog.cancel()
        assertTrue(dialog.isShowing)

        button.performClick()
        assertEquals("正在下载新版本", button.text)
        waitFor("the download") { button.text == app.getString(R.string.click_to_install) }
        generateSequence { nextStarted() }.toList()
        Thread.sleep(500) // the button takes one tap per 500 ms
        button.performClick()
        assertArrayEquals(servedApk, File(installed()!!.data!!.path!!).readBytes())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aNormalUpdateIsOfferedOnceAWeekUnlessAskedAndDownloadsWhenAccepted() {
        freshUpdate()
        val login = startLogin()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val first = ShadowDialog.getLatestDialog()
        assertEquals("1.6.0", first.findViewById<TextView>(R.id.tv_version)!!.text)
        assertEquals(View.GONE, first.findViewById<View>(R.id.tv_force_update)!!.visibility)
        first.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(first.isShowing)

        ShadowDialog.reset()
        val offer = runBlocking { ResourceRepository().getAppVersion() }.data
        AppUpdater.checkUpdate(login, offer)
        assertNull(ShadowDialog.getLatestDialog())
        AppUpdater.checkUpdate(login, offer, showDownload = true)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.tv_normal_update)!!.performClick()
        assertFalse(again.isShowing)
        var install: Intent? = null
        waitFor("the installer") { installed()?.also { install = it } != null }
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
        shown<View>(R.id.txt_sure)!!.apply { performClick(); performClick() }
        shown<View>(R.id.txt_cancel)!!.performClick()
        assertEquals(listOf("confirm", "cancel"), calls)

        val check = CheckAccountPopup(activity).apply { showPopupWindow() }
        idle(2900)
        assertTrue(check.isShowing)
        idle(200)
        assertFalse(check.isShowing)
    }
}
