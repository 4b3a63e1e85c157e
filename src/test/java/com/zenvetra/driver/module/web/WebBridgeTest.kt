/*
 * Tests the JavaScript bridge of H5WebFragment handler by handler. page() opens the web screen on
 * driver/waybill/detail and takes its single H5WebFragment. call invokes a handler as the page
 * would and runs meanwhile to play the user's part, such as picking a photo or scanning, before
 * waiting for the first answer as JSON. The first test calls every registered name and checks each
 * answer's shape and key values. The second checks screens opened by handlers and the errors for
 * bad input or a denied permission; nextStartedOf finds the started screen of a given class.
 */
package com.zenvetra.driver.module.web

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import com.amap.api.location.AMapLocationClient
import com.king.zxing.CaptureHelper
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.scan.activity.ScanActivity
import com.zenvetra.driver.module.web.activity.RevealPdfActivity
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.ApiConfig
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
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

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MmkvStore.clearAll()
        routeFromThisApp()
        signIn()
        AMapLocationClient.setTestLocation(30.25, 120.13)
    }

    /**
     * Only the first test grants these; the second leaves storage ungranted so that saveImage has
     * to request it.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun page(): H5WebFragment = openWebActivity(Bundle().apply { putString("web_url", "driver/waybill/detail") })
        .supportFragmentManager.fragments.filterIsInstance<H5WebFragment>().single()

    /** Calls handler [name] as the page does; [meanwhile] stands in for the user before the answer. */
    private fun call(page: H5WebFragment, name: String, data: String, meanwhile: () -> Unit = {}): JSONObject {
        val answers = CopyOnWriteArrayList<String>()
        // callHandlerFromPage returns false when no handler is registered for name, and the
        // failure names it.
        assertTrue("no handler $name", page.mJSBridge.callHandlerFromPage(name, data) { answers.add(it) })
        // Runs after the call, so the handler is already waiting for the user's action.
        meanwhile()
        return JSONObject(waitFor("the answer of $name") { answers.firstOrNull() })
    }

    /** Stands in for the picker: the user picks one photo. */
    private fun picked() {
        val listener = waitFor("the picker") { PictureSelectionConfig.listener }
        PictureSelectionConfig.listener = null
        listener.onResult(mutableListOf(LocalMedia().apply {
            // The picked file holds three bytes, which is all the upload answer needs here.
            path = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath
        }))
    }

    @Test
    fun everyRegisteredNameAnswersAsThePageExpects() {
        grantAll()
        val token = UserInfoStore.getUserLoginData()!!.access_token
        val page = page()
        val logo = TestServer.server.baseUrl + "files/platform-logo.png"
        // A scanned code built on ApiConfig.platformId, which startScan must return unchanged as
        // its data.
        val scanned = ApiConfig.platformId + "driver/fleet/result?id=6001"
        val calls = linkedMapOf(
            "callAndroid" to """{"msg":"你好"}""", "getDeviceInfo" to "{}",
            "jumpPage" to """{"path":"my_car","showTitle":true}""",
            "jumpNativePage" to """{"uri":"khy://native/web?url=my_car"}""",
            "statusBarColor" to """{"color":"#FF0000"}""", "saveImage" to """[{"picUrl":"$logo"}]""",
            "takePhoto" to """{"isFront":false}""", "openAlbum" to """{"maxNum":1}""",
            "getTaxSourceConfig" to """{"companyId":301}""",
            "startShippingInfo" to """{"companyId":301,"shippingList":[]}""",
            "requestToken" to "{}", "previewFile" to """{"url":"$logo"}""", "refreshDriverInfo" to "{}",
            "getLocation" to "{}", "showUserQRCode" to """{"qrCode":"abc","identity":"DRIVER"}""",
            "startScan" to "{}", "stopShippingInfo" to """{"companyId":301,"shippingList":[]}""",
            "goBack" to "{}", "finish" to "{}", "switchAccount" to "{}",
        )
        // The names called here must equal the js_bridge_methods resource exactly, so a name added
        // on either side fails the test.
        assertEquals(app.resources.getStringArray(R.array.js_bridge_methods).toSet(), calls.keys)
        val answers = calls.mapValues { (name, data) ->
            // the picker ignores an open within 800 ms of the last one (its double-tap guard)
            if (name == "openAlbum") Thread.sleep(800)
            call(page, name, data) {
                when (name) {
                    "takePhoto", "openAlbum" -> picked()
                    "startScan" -> {
                        // Builds the scanner from the intent startScan started, then delivers the
                        // code to it.
                        Robolectric.buildActivity(ScanActivity::class.java, nextStartedOf(ScanActivity::class.java.name)).setup()
                        assertTrue(CaptureHelper.deliverScanResult(scanned))
                    }
                }
            }
        }
        answers.forEach { (name, answer) ->
            assertTrue("$name: $answer", answer.getString("code") in setOf("00000", "-1") && answer.has("data"))
        }
        // Per-handler checks: the tax source app code for company 301, the stored access token,
        // the fixed latitude, an uploaded photo URL on the server, and the scanned text.
        assertEquals("TS501-AND", answers.getValue("getTaxSourceConfig").getJSONObject("data").getString("androidAppCode"))
        assertEquals(token, answers.getValue("requestToken").getJSONObject("data").getString("access_token"))
        assertEquals(30.25, answers.getValue("getLocation").getJSONObject("data").getDouble("userLat"), 1e-9)
        assertTrue(answers.getValue("openAlbum").getJSONArray("data").getJSONObject(0).getString("url").startsWith(TestServer.server.baseUrl))
        assertEquals(scanned, answers.getValue("startScan").getString("data"))
        // Every handler except the two shipping ones must succeed outright.
        answers.filterKeys { it !in setOf("startShippingInfo", "stopShippingInfo") }.forEach { (name, answer) ->
            assertEquals("$name: $answer", "00000", answer.getString("code"))
        }
    }

    @Test
    fun handlersOpenTheirScreensAndAnswerBadInputOrADenialAsErrors() {
        val page = page()
        val pdf = TestServer.server.baseUrl + "files/a.pdf"
        assertEquals("00000", call(page, "jumpNativePage", """{"uri":"khy://native/pdf?url=$pdf"}""").getString("code"))
        assertEquals(pdf, nextStartedOf(RevealPdfActivity::class.java.name).getStringExtra("web_pdf_url"))
        assertEquals("00000", call(page, "previewFile", """{"url":"$pdf"}""").getString("code"))
        assertEquals(pdf, nextStartedOf(RevealPdfActivity::class.java.name).getStringExtra("web_pdf_url"))

        // The same path under another host is refused with "-1".
        assertEquals("-1", call(page, "jumpNativePage", """{"uri":"khy://other/pdf?url=$pdf"}""").getString("code"))
        // another site's page: its flags start the query
        assertEquals("00000", call(page, "jumpPage", """{"path":"https://www.zenvetra.example/about"}""").getString("code"))
        // A link with no query gets show_title=false as its first parameter.
        assertEquals("https://www.zenvetra.example/about?show_title=false",
            nextStartedOf("com.zenvetra.driver.module.web.activity.WebActivity").getStringExtra("web_url"))
        // A five-digit hex colour and an empty message are both answered with "-1".
        assertEquals("-1", call(page, "statusBarColor", """{"color":"#12345"}""").getString("code"))
        assertEquals("-1", call(page, "callAndroid", """{"msg":""}""").getString("code"))
        // the storage permission denied: an error, not a success
        val activity = page.requireActivity()
        val answers = CopyOnWriteArrayList<String>()
        // Called without waiting, because no answer arrives until the permission result is given.
        page.mJSBridge.callHandlerFromPage("saveImage", """[{"picUrl":"$pdf"}]""") { answers.add(it) }
        val request = waitFor("the permission request") { shadowOf(activity).lastRequestedPermission }
        // Denies every requested permission with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val denied = JSONObject(waitFor("the saveImage answer") { answers.firstOrNull() })
        assertEquals("-1", denied.getString("code"))
        // The denial's message must be the please_open_storage_grant string.
        assertEquals(app.getString(R.string.please_open_storage_grant), denied.getString("message"))
    }

    private fun nextStartedOf(className: String) = waitFor("$className started") {
        // Drains started intents until one of className appears, discarding the others it passes
        // over; if none has started yet, waitFor tries again.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
    }
}
