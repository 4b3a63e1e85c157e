/*
 * Drives the scanner screen under Robolectric and checks what the app does with each code it
 * reads. setUp signs in, grants camera, storage and location permissions and sets a fixed position
 * before any scanner opens. Each test opens the scanner through openScan, which routes the same
 * way the app does and builds ScanActivity from the intent that routing starts. The test then
 * hands it a decoded code through CaptureHelper.deliverScanResult, or answers its album picker
 * with a QR image, and reads the next started intent, a toast or a bus message. scanToWeb bundles
 * the common case, where a code ends on a WebActivity.
 */
package com.zenvetra.driver.module.scan

import android.Manifest
import android.os.Bundle
import android.widget.ImageView
import com.allen.library.SuperTextView
import com.amap.api.location.AMapLocationClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.CaptureHelper
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.scan.activity.ScanActivity
import com.zenvetra.driver.module.web.nextStarted
import com.zenvetra.driver.module.web.routeFromThisApp
import com.zenvetra.driver.module.web.waitFor
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.http.ApiConfig
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /**
     * A getter rather than a stored value, so each read asks Robolectric for the application of
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MmkvStore.clearAll()
        routeFromThisApp()
        signIn()
        // Granted before any scanner is built, so the scanner and the album picker run without a
        // prompt in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Sets a fixed position. The supply-code case in the third test depends on it, because
        // that bill is fetched at the driver's position.
        AMapLocationClient.setTestLocation(30.25, 120.13)
    }

    /**
     * Router.navigate records an activity start, and nextStarted returns that intent, so the
     * activity is built with exactly the extras routing produced; setup() then takes it through
     * create, start and resume. extras defaults to an empty Bundle; bridge mode passes
     * scan_qr_code_result = true.
     */
    private fun openScan(extras: Bundle = Bundle()): ScanActivity {
        Router.navigate("/scan/ScanActivity", extras)
        return Robolectric.buildActivity(ScanActivity::class.java, nextStarted()).setup().get()
    }

    /** Scans [text] with the camera and returns the web page the app opened for it. */
    private fun scanToWeb(text: String): String {
        val scan = openScan()
        // Must return true: the delivered text has to reach the scanner that was just opened.
        assertTrue(CaptureHelper.deliverScanResult(text))
        val next = nextStarted()
        // A handled code must both open WebActivity and finish the scanner; the page address is
        // read from the web_url extra.
        assertEquals("com.zenvetra.driver.module.web.activity.WebActivity", next.component?.className)
        assertTrue(scan.isFinishing)
        return next.getStringExtra("web_url")!!
    }

    @Test
    fun aScannedWaybillCodeOrUrlOpensItsPage() {
        val waybill = ApiConfig.webUrl + "driver/waybill/detail?id=7001"
        // The scanner appends &transportBillOperateSource=6 to a link that already has a query.
        // Everything from &environment on is cut off, so only that appended flag is compared; for
        // example, ...detail?id=7001 must become ...detail?id=7001&transportBillOperateSource=6.
        assertEquals("$waybill&transportBillOperateSource=6", scanToWeb(waybill).substringBefore("&environment"))
        // An outside link with no query gets the same flag, and it opens the query with "?".
        assertTrue(scanToWeb("https://www.zenvetra.example/about").startsWith("https://www.zenvetra.example/about?transportBillOperateSource=6"))
    }

    @Test
    fun aPickedAlbumImageIsDecodedAndHandled() {
        val url = ApiConfig.webUrl + "driver/waybill/detail?id=7002"
        // Encodes the waybill link into a 300 by 300 QR bit matrix.
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Copies the matrix pixel by pixel: set bits become black (0) and clear bits white
        // (0xFFFFFF), giving an image a decoder can read.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // Written to the app's cache dir, and that path is what the picked LocalMedia carries.
        val file = File(app.cacheDir, "qr.png").also { ImageIO.write(image, "png", it) }

        val scan = openScan()
        val title = scan.requireViewById<SuperTextView>(R.id.scan_title)
        (0 until title.childCount).map(title::getChildAt).filterIsInstance<ImageView>().last().performClick()
        // The picker publishes its result listener statically; waitFor returns it once it is set.
        val picker = waitFor("the album picker") { PictureSelectionConfig.listener }
        // Cleared before answering, so a later picker in the same run has to publish a new
        // listener.
        PictureSelectionConfig.listener = null
        // Plays the user picking exactly one file: the QR image written above.
        picker.onResult(mutableListOf(LocalMedia().apply { path = file.path }))

        val next = nextStarted()
        // The decoded link already has a query, so the flag follows it with "&".
        assertTrue(next.getStringExtra("web_url")!!.startsWith("$url&transportBillOperateSource=6"))
    }

    @Test
    fun scanRulesFetchTheSourceBillRouteProjectsAndAnswerThePageThatAsked() {
        // a supply (source) code: its bill is fetched at the driver's position before the page opens
        assertTrue(scanToWeb(ApiConfig.webUrl + "driver/source/detail?id=8001").contains("driver/source/detail?id=8001&transportBillOperateSource=6"))
        // an unknown bill: the server's message, and the scanner closes
        val gone = openScan()
        // Bill 9999 is one the server does not know; the scanner closes after the server answers,
        // so the test waits for that.
        CaptureHelper.deliverScanResult(ApiConfig.webUrl + "driver/source/detail?id=9999")
        waitFor("the scanner closed") { gone.isFinishing.takeIf { it } }
        // The toast must show the server's own message text.
        assertEquals("货源不存在或已下架", ShadowToast.getTextOfLatestToast().toString())
        // a code whose bill id is empty: the server's refusal, not a crash
        val blank = openScan()
        // An empty id must still end with the scanner closing rather than an exception.
        CaptureHelper.deliverScanResult(ApiConfig.webUrl + "driver/source/detail?id=")
        waitFor("the scanner closed") { blank.isFinishing.takeIf { it } }
        // a project code opens the supply search of that project
        openScan()
        // A project code starts the search centre instead of a web page.
        CaptureHelper.deliverScanResult(ApiConfig.webUrl + "driver/sourceway?projectId=9001")
        val search = nextStarted()
        // search_type 1 selects the supply search, and projectId 9001 must arrive as a Long extra.
        assertEquals(1, search.getIntExtra("search_type", -1))
        assertEquals(9001L, search.getLongExtra("projectId", 0))
        // bridge mode: a code of another platform is answered as an error to the page that asked
        val answers = mutableListOf<String>()
        // The observer is registered before the scan so the answer on bus key 4 cannot be missed.
        LiveEventBus.get(LiveEventSender.getKey(4), String::class.java).observeForever { answers.add(it) }
        // scan_qr_code_result = true puts the scanner in bridge mode, where it answers the asking
        // page instead of opening a screen.
        val bridge = openScan(Bundle().apply { putBoolean("scan_qr_code_result", true) })
        CaptureHelper.deliverScanResult("other:driver/fleet/result?id=6001")
        // The first message on the bus is JSON, and its code must be "-1" for a code of another
        // platform.
        assertEquals("-1", JSONObject(waitFor("the answer") { answers.firstOrNull() }).getString("code"))
        assertTrue(bridge.isFinishing)
    }
}
