/*
 * Drives the web module's screens through the app's router on Robolectric. Each test navigates by
 * path, takes the intent the router started with nextStarted, and builds the activity from that
 * intent, so routeFromThisApp has to point the router at the current application first. waitFor
 * moves the main looper and its clock forward in 50 ms steps while real time passes, which lets
 * uploads and downloads on other threads finish. The web tests work through the page fragment's
 * bridge view and the shadow WebView behind it. The PDF tests upload a file built by pdf and open
 * it in the viewer.
 */
package com.zenvetra.driver.module.web

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.web.activity.RevealPdfActivity
import com.zenvetra.driver.module.web.activity.WebActivity
import com.zenvetra.driver.module.web.repository.PdfUploadRepository
import com.zenvetra.khy.driver.signIn
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import com.zenvetra.driver.module.web.fragment.ThirdH5WebFragment
import com.zenvetra.driver.module.web.interfaces.JsEventInterface
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.zenvetra.khy.module.resource.model.GetLocationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * ARouter keeps the application of the first test in this JVM (a device process has one); the
 * screens are started from this test's application.
 */
fun routeFromThisApp() {
    // The field is static, so it is set with a null receiver.
    val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    context.isAccessible = true
    context.set(null, RuntimeEnvironment.getApplication())
}

/** Runs the main looper (its clock too) until [get] gives a non-null value (at most 5 s). */
fun <T : Any> waitFor(what: String, get: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // idleFor moves the looper clock forward, so delayed posts also run; plain idle would only
        // run what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.let { return it }
        // The deadline is checked after each poll, so a value that arrives in the last step is
        // still returned.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // The real sleep gives background threads time to work between looper steps.
        Thread.sleep(20)
    }
}

/** The next activity the app started (ARouter may start it through the main looper). */
fun nextStarted(): Intent = waitFor("an activity start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/** Opens /web/WebActivity as the app does and returns the started, resumed screen. */
fun openWebActivity(extras: Bundle): WebActivity {
    Router.navigate("/web/WebActivity", extras)
    // setup() runs create, start and resume with the router's intent, so the screen sees the same
    // extras as after a real navigation.
    return Robolectric.buildActivity(WebActivity::class.java, nextStarted()).setup().get()
}

/**
 * Each test starts with an empty key-value store, a connected test server and the router bound to
 * this test's application.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Before
    fun setUp() {
        MmkvStore.clearAll()
        routeFromThisApp()
        TestServer.connect()
    }

    @Test
    fun firstPartyPageLoadsUnderTheWebBaseWithTitleBackAndClose() {
        val web = openWebActivity(Bundle().apply {
            // A relative web_url is expected to load under ApiConfig.webUrl, as the assertion
            // below checks.
            putString("web_url", "driver/waybill/detail?id=7001")
            putBoolean("show_title", true)
        })
        // single() fails if the screen holds no H5WebFragment or more than one.
        val page = web.supportFragmentManager.fragments.filterIsInstance<H5WebFragment>().single()
        val view = page.mJSBridge
        assertEquals(ApiConfig.webUrl + "driver/waybill/detail?id=7001", view.url)

        // Long titles are cut: this 18-character title shows as its first 15 characters followed
        // by "...".
        view.webChromeClient.onReceivedTitle(view, "运单详情一二三四五六七八九十甲乙丙丁")
        val title = web.requireViewById<TextView>(R.id.txt_center_title)
        assertEquals("运单详情一二三四五六七八九十甲...", title.text.toString())
        // The title bar's container is checked because show_title is true.
        assertEquals(View.VISIBLE, (title.parent as View).visibility)

        val system = shadowOf(view.view as android.webkit.WebView)
        // Two history entries let the WebView go back, so the back icon steps back in the page
        // instead of closing the screen.
        system.pushEntryToHistory(view.url)
        system.pushEntryToHistory(ApiConfig.webUrl + "next")
        web.requireViewById<View>(R.id.img_back).performClick()
        // Another entry is pushed so that system back also has a page to return to; two goBack
        // calls and an unfinished screen show that neither path closed it.
        system.pushEntryToHistory(ApiConfig.webUrl + "next")
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, system.goBackInvocations)
        assertFalse(web.isFinishing)

        system.pushEntryToHistory(ApiConfig.webUrl + "next")
        // Back history is still available here, yet close finishes the screen.
        web.requireViewById<View>(R.id.tv_close).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun fuelProviderPageGetsItsSettingsAndAnswersTheLocation() {
        // The page is served from the test server's gateway, outside ApiConfig.webUrl.
        val url = TestServer.server.gatewayUrl + "h5/nucarf/index.html"
        val web = openWebActivity(Bundle().apply {
            putString("web_url", url)
            putInt("third_h5_request_code", 1004)
            // This bundle is expected to open a ThirdH5WebFragment, which the next line requires;
            // getLocation answers with the location extra.
            putParcelable("location", GetLocationData(userLat = 30.25, userLng = 120.13))
        })
        val page = web.supportFragmentManager.fragments.filterIsInstance<ThirdH5WebFragment>().single()
        val view = page.mJSBridge
        assertEquals(url, view.url)
        // The third-party page is expected to get DOM storage and a user agent that ends in
        // ";isApp".
        assertTrue(view.settings.domStorageEnabled)
        assertTrue(view.settings.userAgentString.endsWith(";isApp"))

        val system = shadowOf(view.view as android.webkit.WebView)
        (system.getJavascriptInterface("\$api") as JsEventInterface).getLocation("onLocation")
        shadowOf(Looper.getMainLooper()).idle()
        // The callback name given by the page is called with 1 and the coordinates from the
        // location extra.
        assertEquals("javascript:onLocation(1,{lat:30.25,lng:120.13})", system.lastLoadedUrl)
    }
    /** A PDF of [pages] empty A6 pages, written as a PDF writer would (objects, xref, trailer). */
    private fun pdf(pages: Int): ByteArray {
        // Objects are numbered from 1: the catalog is 1, the page tree is 2, and page k (counting
        // from 0) is 3 + k, which the Kids array lists.
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${(0 until pages).joinToString(" ") { "${3 + it} 0 R" }}] /Count $pages >>")
        // Each page is 298 by 420 points and has no content stream.
        repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        // also returns the length before the append, so each offset points where "n 0 obj" begins.
        // All text is ASCII, so character offsets equal byte offsets.
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        // The xref table has one entry per object plus the free entry 0; with 2 pages there are
        // objects 1 to 4, giving "0 5".
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each offset is written as 10 zero-padded digits, the fixed width of an xref entry.
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        // startxref holds the offset of the xref keyword, taken before the table was appended.
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray()
    }

    private fun openPdf(url: String): RevealPdfActivity {
        // Opens the viewer through the router with the file's URL, in the same way openWebActivity
        // opens web pages.
        Router.navigate("/web/RevealPdfActivity", Bundle().apply { putString("web_pdf_url", url) })
        return Robolectric.buildActivity(RevealPdfActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * The test runs with HostPdfRendererShadow and its Page class installed as shadows, and it
     * signs in before uploading.
     */
    @Test
    @Config(shadows = [HostPdfRendererShadow::class, HostPdfRendererShadow.Page::class])
    fun pdfViewerDownloadsTheFileAndShowsItsPages() {
        signIn()
        // A two-page file is written to the cache directory and then uploaded, so the viewer
        // downloads it from the returned URL.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "note.pdf").apply { writeBytes(pdf(2)) }
        val uploaded = runBlocking { PdfUploadRepository().uploadFile(file.path) }
        // If the upload did not succeed, the response message becomes the failure text.
        assertTrue(uploaded.message, uploaded.isSuccess())

        val viewer = openPdf(uploaded.data.url)
        val pages = viewer.requireViewById<RecyclerView>(R.id.rc_pdf)
        // takeIf yields null until the adapter holds exactly 2 items, so waitFor keeps stepping
        // the looper until then.
        waitFor("two pages shown") { pages.adapter?.itemCount?.takeIf { it == 2 } }
        assertFalse(viewer.isFinishing)
    }

    @Test
    fun aFailedPdfDownloadShowsItsMessageAndCloses() {
        // The server has no file at this path, so the download fails.
        val viewer = openPdf(TestServer.server.baseUrl + "files/missing.pdf")
        // isFinishing.takeIf { it } is null while the screen stays open, and waitFor treats null
        // as not ready.
        waitFor("the viewer closed") { viewer.isFinishing.takeIf { it } }
        // Only a non-blank toast is required, not any particular wording.
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrBlank())
    }
}
