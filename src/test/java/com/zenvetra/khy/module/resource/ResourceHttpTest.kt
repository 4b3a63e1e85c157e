package com.zenvetra.khy.module.resource

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.activity.LoginActivity
import com.zenvetra.driver.module.login.viewmodel.DebugViewModel
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.ext.requestWithCallbacks
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.TaxSourceConfigData
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Read afresh on each use, because Robolectric creates a new application for each test.
 */
internal val app get() = RuntimeEnvironment.getApplication()

/**
 * idleFor moves the looper's virtual clock forward by ms and runs every task due within that span;
 * with 0 it runs only tasks already due.
 */
internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper (virtual time moves on too) until [cond] holds, for at most ~5 s. */
internal fun waitFor(what: String, cond: () -> Boolean) {
    // 500 rounds of 10 ms virtual idling plus 10 ms real sleep give roughly 5 s of virtual time
    // and at least 5 s of wall time.
    repeat(500) {
        idle(10)
        if (cond()) return
        // A real sleep, so network and coroutine threads outside the looper get time to post their
        // results.
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/**
 * Each call removes one recorded start, so repeating it drains the queue and it returns null once
 * empty.
 */
internal fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/**
 * ARouter's init runs once per JVM and keeps the first test's application, whose starts no later
 * test sees (a device process has one application): point it at this test's.
 */
internal fun routeFromThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
    .getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)

/** The root views of every window shown (activities, dialogs, popups). */
@Suppress("UNCHECKED_CAST")
internal fun windowViews(): List<View> {
    // WindowManagerGlobal holds the root view of every added window; mViews is read by reflection
    // because it is not public.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
    // Copied with toList so the caller's list does not change as windows are added or removed
    // afterwards.
    return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
}

/** The view with [id] in a window that is showing now (popups root their own id namespace). */
@Suppress("UNCHECKED_CAST")
internal fun <T : View> shown(id: Int): T? = windowViews().firstNotNullOfOrNull { find(it, id) } as T?

private fun find(view: View, id: Int): View? = if (view.id == id) view else
    (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), id) } }

/**
 * idle() runs the work posted during setup, such as a version check started on creation, before
 * the test goes on.
 */
internal fun startLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

@RunWith(RobolectricTestRunner::class)
class ResourceHttpTest {

    @Before
    fun setUp() = routeFromThisApp()

    @Test
    fun callsGoToTheBaseUrlOfTheDebugScreenWithPlatformAndTokenHeaders() {
        signIn()
        // One queued response, so only the single driver-info call may reach this server.
        val recorder = MockWebServer().apply {
            enqueue(MockResponse().setBody("""{"code":"00000","message":"ok","data":{"driverId":7}}"""))
            start()
        }
        try {
            DebugViewModel().apply {
                baseUrl.set(recorder.url("/").toString())
                tenantId.set("7")
                apiVersion.set("v2")
            }.onClick(R.id.btn_sure)
            // The base URL must also be stored under this key.
            assertEquals(recorder.url("/").toString(), MmkvStore.getString("api_base_url"))

            assertEquals(7L, runBlocking { ResourceRepository().getDriverInfo() }.data.driverId)
            val call = recorder.takeRequest()
            assertEquals("/driver-center/driver/mine/driver/getDriverBaseInfo", call.path)
            assertEquals("bearer " + UserInfoStore.getAccessToken(), call.getHeader("Authorization"))
            // Tenant 7 and version v2 come from the debug settings; the platform and user-type
            // values come from the client itself.
            assertEquals(listOf("7", "1", "3", "v2"), listOf("tenant-id", "platform-id", "user-type", "api-version").map { call.getHeader(it) })
        } finally {
            recorder.shutdown()
            // In finally, so a failed assertion still puts the base URL, tenant and version back
            // for the gateway part below and for later tests.
            DebugViewModel().apply { tenantId.set("1"); apiVersion.set(""); baseUrl.set(TestServer.server.baseUrl) }.onClick(R.id.btn_sure)
        }
        // The gateway service: its own token, then a district's coordinates with it.
        val repository = ResourceRepository()
        // The gateway call works with its own token, which is then passed into the district query.
        val token = runBlocking { repository.getOauthToken() }
        assertTrue(token.biz_message, token.isSuccess())
        val district = runBlocking { repository.queryDistrictCode(token.data.access_token!!, "330106") }
        assertTrue(district.biz_message, district.isSuccess())
        assertEquals("西湖区", district.data.amap_name)
    }

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheCall() {
        signIn()
        val server = TestServer.server
        // The stored login object; apply on the next line changes its time_stamp but not
        // access_token, so old.access_token stays the token from before the refresh.
        val old = UserInfoStore.getUserLoginData()!!
        // For example, with expires_in 7200 the server clock runs 7260 s, that is 7,260,000 ms,
        // ahead of now.
        val later = System.currentTimeMillis() + (old.expires_in + 60) * 1000
        // Moves the stored sign-in time back by the same span, so the client sees the token as
        // expired by 60 s.
        MmkvStore.put("user_login_data", old.apply { time_stamp -= (expires_in + 60) * 1000 })
        server.clock = { later }
        try {
            val info = runBlocking { ResourceRepository().getDriverInfo() }
            assertEquals(info.message, "00000", info.code)
            assertNotEquals(old.access_token, UserInfoStore.getAccessToken())
            assertEquals("13800000001", UserInfoStore.getUserPhone())
        } finally {
            server.clock = System::currentTimeMillis
        }
    }

    @Test
    fun theTokenOutCodesEndInTheLoginAgainPopupWhoseButtonLogsOut() {
        signIn()
        MmkvStore.put("user_login_data", UserInfoStore.getUserLoginData()!!.apply { access_token = "revoked" })
        val login = startLogin()
        val vm = login.mViewModel
        // Drains the starts made by sign-in and the login screen, so later nextStarted calls see
        // only what this test causes.
        generateSequence { nextStarted() }.toList()

        // Every token-out code goes to onTokenOut, anything else to onError.
        val routed = listOf("RBAC000", "RBAC003", "A0400").map { code ->
            var to = ""
            // The block returns a built envelope, so only the helper's routing of the code is
            // tested, without the network.
            vm.requestWithCallbacks({ ApiResponse(code, "m", Unit) }, onSuccess = {}, onError = { to = "error" }, onTokenOut = { to = "token" })
            // The callbacks run after the helper's coroutine finishes, so each code is awaited
            // before the next starts.
            waitFor(code) { to.isNotEmpty() }
            to
        }
        assertEquals(listOf("token", "token", "error"), routed)

        // The server's RBAC001 for a token it no longer knows: the popup, then logout to the login route.
        vm.requestWithDefaultHandlers({ vm.repository.getDriverInfo() }, onSuccess = { fail("no data without a valid token") })
        // The popup is a separate window, found through shown rather than the activity's views.
        waitFor("the log-in-again popup") { shown<View>(com.zenvetra.driver.common.R.id.btn_login_again) != null }
        shown<View>(com.zenvetra.driver.common.R.id.btn_login_again)!!.performClick()
        var next: Intent? = null
        // Keeps the first start seen, since nextStarted removes it from the queue.
        waitFor("the login route") { nextStarted()?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // Logging out must also delete the stored session and close the popup.
        assertNull(UserInfoStore.getUserLoginData())
        assertNull(shown<View>(com.zenvetra.driver.common.R.id.btn_login_again))
    }

    @Test
    fun theRequestHelperShowsLoadingAndHandsOnDataTheServersMessageOrTheNetworkError() {
        signIn()
        val login = startLogin()
        val vm = login.mViewModel
        // Forgets earlier dialogs so getLatestDialog can only return one made by this helper.
        ShadowDialog.reset()

        // A slow call: the dialog shows after the view's 300 ms, the data arrives, the dialog closes.
        var config: TaxSourceConfigData? = null
        // The delay of 1000 ms keeps the call running long enough for the loading dialog to
        // appear.
        vm.requestWithDefaultHandlers({ delay(1000); vm.repository.getTaxSourceConfig(301) }, onSuccess = { config = it })
        // 400 ms passes the 300 ms delay before the dialog is shown, but not the call's 1000 ms
        // delay.
        idle(400)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        waitFor("the data") { config != null }
        assertEquals("TS501-AND", config!!.androidAppCode)
        // Runs the dismissal that was posted once the data arrived.
        idle(400)
        assertFalse(dialog.isShowing)

        // A failed envelope: the default handler shows the server's message.
        vm.requestWithDefaultHandlers({ vm.repository.getTaxSourceConfig(999) }, onSuccess = { fail() }, isShowDialog = false)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "未找到企业 999 的税源配置" }

        // No server at all: a network error.
        val closedPort = ServerSocket(0).use { it.localPort }
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:$closedPort/")
        var error: AppException? = null
        try {
            vm.requestWithDefaultHandlers({ vm.repository.getTaxSourceConfig(301) }, onSuccess = { fail() }, onError = { error = it })
            waitFor("the network error") { error != null }
        } finally {
            // Reconnecting in finally restores the global domain, whether or not the error
            // arrived.
            TestServer.connect()
        }
        // The helper turns the refused connection into error code 1002 with its generic network
        // message.
        assertEquals("1002" to "网络错误，请稍后重试", error!!.errCode to error!!.errorMsg)
    }
}
