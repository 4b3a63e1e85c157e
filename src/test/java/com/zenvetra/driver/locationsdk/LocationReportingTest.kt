/*
 * Robolectric tests that drive shipment-location reporting end to end: a waybill page's bridge
 * call, the home screen, the alarm and the service it starts, and the keep-alive services, all
 * against the location SDK and a test server. Each test begins in fresh(), which signs in, resets
 * the SDK and the proxy config, clears the started flag and empties the note store, so no test
 * sees another's notes. The helpers turn a page call into its answer string, fire the scheduled
 * alarm and run its service by hand, and read the note store back.
 */
package com.zenvetra.driver.locationsdk

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnSendResultListener
import com.lzy.okgo.OkGo
import com.smallbuer.jsbridge.core.X5WebView
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.service.JobHandlerService
import com.zenvetra.driver.locationsdk.keeplive.service.LocalService
import com.zenvetra.driver.locationsdk.keeplive.service.RemoteService
import com.zenvetra.driver.locationsdk.receive.AlarmReceive
import com.zenvetra.driver.locationsdk.service.AlarmService
import com.zenvetra.driver.module.home.activity.MainActivity
import com.zenvetra.driver.module.web.activity.WebActivity
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.awaitOnMainLooper
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shipment-location reporting through the app's entries, the SDK and server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LocationReportingTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the test that
     * is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    // YD7001: driver 13800000001's waybill of company 301, Hangzhou Xihu -> Nanjing Gulou
    private val note7001 = """{"shippingNoteNumber":"YD7001","serialNumber":"0000",
        "startCountrySubdivisionCode":"330106","endCountrySubdivisionCode":"320106"}"""
    /**
     * The page's start payload holds the vehicle and driver for the whole call plus the note list.
     * It has no driver phone, so the stored phone must come from the signed-in user.
     */
    private val start7001 = """{"companyId":301,"vehicleNumber":"浙A12345","driverName":"张三","shippingList":[$note7001]}"""

    @Before
    fun fresh() {
        // ARouter keeps the application of the first test in this JVM (a device process has one)
        val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        context.isAccessible = true
        context.set(null, app)
        signIn()
        LocationOpenApi.reset()
        // Empty values leave the proxy unconfigured until a test configures it from a company's
        // tax-source config.
        LocationOpenApiProxy.configure("", "", "", "")
        AlarmHelper.started = false
        // send() returns every stored note here, the same way stored() uses it, so deleting its
        // result empties the store.
        runBlocking { ShippingNoteInfoHelper.delete(ShippingNoteInfoHelper.send()) }
    }

    @Test
    fun startUpInitialisesTheSdkAndEachCompanysConfigAuthorizesItsOwnSender() {
        val logging = OkGo.getInstance().okHttpClient.interceptors.filterIsInstance<HttpLoggingInterceptor>()
        // single() fails when there is no logging interceptor or more than one, so start-up must
        // add exactly one, set to log nothing.
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.single().level)

        for ((company, sender) in listOf(301L to "EX-501", 302L to "EX-502")) {
            val config = runBlocking { ResourceRepository().getTaxSourceConfig(company) }.data
            LocationOpenApiProxy.configure(config.androidAppId, config.androidAppCode, config.exchangeCode, "release")
            val auth = runBlocking { LocationOpenApiProxy.authorize(app) }
            assertTrue(auth is ApiResult.Success)
            // within the 5-minute window, too, the second company is authorized with its own code
            assertEquals(sender, LocationOpenApi.authorizedSender())
        }
    }

    @Test
    fun thePagesStartCallStoresTheNoteAndSetsTheAlarm() {
        val answer = bridge("startShippingInfo", start7001)
        // The answer string doubles as the assertion message, so a failure shows what the page
        // received; the test expects 00000 to signal success.
        assertTrue(answer, answer.contains("00000"))

        val row = stored().single()
        assertEquals(listOf("YD7001", "0000", "13800000001", "张三", "浙A12345"),
            listOf(row.shippingNoteNumber, row.serialNumber, row.driverPhone, row.driverName, row.vehicleNumber))
        assertEquals(LocationOpenApi.DEFAULT_INTERVAL, row.interval)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmReceive::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // The first alarm is expected about one minute out: for example, scheduled at elapsed 1000
        // ms it fires near 61000. The 59 s lower bound leaves room for time that passed before
        // this check.
        assertTrue(alarm.triggerAtMs - SystemClock.elapsedRealtime() in 59_000L..60_000L)
        awaitOnMainLooper("the position report") { TestServer.server.positionReports().any { it.toString().contains("YD7001") } }
    }

    @Test
    fun theAlarmSendsTheStoredNotesAndTakesTheIntervalTheSdkAnswers() {
        bridge("startShippingInfo", start7001)
        // From here on the SDK answers 90 s, so the alarm's send must copy that into the stored
        // note and schedule the next alarm 89 to 90 s out.
        LocationOpenApi.setSendInterval(90_000)

        fireAlarmAndRunService { stored().single().interval == 90_000L }
        val next = alarms.peekNextScheduledAlarm()!!
        assertTrue(next.triggerAtMs - SystemClock.elapsedRealtime() in 89_000L..90_000L)
    }

    @Test
    fun aFailedSendDropsOnlyItsOwnDriversNotesAndAnUnconfiguredProcessKeepsThem() {
        bridge("startShippingInfo", start7001)
        // another driver's note that the platform does not know: its send fails with 888884
        runBlocking { ShippingNoteInfoHelper.insert(dto("YD9999", "13900000002", "李四", "苏E00000")) }

        // Only the other driver's note is dropped on its failure code, while YD7001, which belongs
        // to the signed-in driver, stays.
        fireAlarmAndRunService { stored().size == 1 }
        assertEquals("YD7001", stored().single().shippingNoteNumber)

        // a process started by the alarm alone holds no proxy config: the notes stay, the loop goes on
        LocationOpenApiProxy.configure("", "", "", "")
        // The wait condition is the next alarm being scheduled, which checks that the loop goes on
        // even though nothing could be sent.
        fireAlarmAndRunService { alarms.peekNextScheduledAlarm() != null }
        assertEquals("YD7001", stored().single().shippingNoteNumber)
    }

    @Test
    fun thePagesStopCallStopsTheNoteAndDeletesIt() {
        bridge("startShippingInfo", start7001)
        val answer = bridge("stopShippingInfo", start7001)

        assertTrue(answer, answer.contains("00000"))
        assertTrue(stored().isEmpty())
        // After the stop, a direct SDK send of YD7001 returns the unknown-note code, which shows
        // the stop reached the SDK and not only the local store.
        assertEquals(LocationOpenApi.CODE_UNKNOWN_NOTE, sdkSend("YD7001"))
    }

    @Test
    fun theHomeScreenRestartsANoteStartedOnAnotherPhone() {
        // YD7002 (waiting to unload) was started on the old phone; this phone's store is empty
        val config = runBlocking { ResourceRepository().getTaxSourceConfig(301) }.data
        LocationOpenApiProxy.configure(config.androidAppId, config.androidAppCode, config.exchangeCode, "release")
        runBlocking { LocationOpenApiProxy.authorize(app) }
        // The note is started directly through the proxy, so the SDK knows YD7002 while the local
        // store stays empty, as it would on a new phone.
        runBlocking { LocationOpenApiProxy.start(app, "浙A12345", "张三", "", arrayOf(info("YD7002"))) }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitOnMainLooper("restarted note stored") { stored().any { it.shippingNoteNumber == "YD7002" } }

        assertEquals("13800000001", stored().single { it.shippingNoteNumber == "YD7002" }.driverPhone)
        assertNotNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun keepAliveRunsTheForegroundNotificationAndTheGuardServices() {
        // KeepLiveTask ran at start-up in the main process
        assertNotNull(KeepLive.foregroundNotification)
        // The first recorded service start is expected to be the job service. Robolectric only
        // records starts, so the test builds and runs the service itself.
        val job = shadowOf(app).nextStartedService
        assertEquals(JobHandlerService::class.java.name, job.component?.className)

        val service = Robolectric.buildService(JobHandlerService::class.java, job).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("定位", shadowOf(notification).contentText)
        // Running the job service is expected to start the local guard service and then the remote
        // one, in that order.
        val guards = listOf(shadowOf(app).nextStartedService, shadowOf(app).nextStartedService).map { it.component?.className }
        assertEquals(listOf(LocalService::class.java.name, RemoteService::class.java.name), guards)

        // tapping the notification opens the home screen
        notification.contentIntent.send()
        // Sending the PendingIntent posts the activity start, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    // ---- helpers

    private fun bridge(name: String, data: String): String {
        // Opens the web activity on a waybill page so that its H5 fragment and JS bridge exist;
        // the call then goes through the bridge as if the page had made it.
        val intent = Intent(app, WebActivity::class.java).putExtra("web_url", "waybill")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web: X5WebView = activity.supportFragmentManager.fragments.filterIsInstance<H5WebFragment>().single().mJSBridge
        var answer: String? = null
        // The handler replies through this callback, which may run later, so the wait below runs
        // the looper until the callback has set answer.
        web.callHandlerFromPage(name, data) { answer = it }
        awaitOnMainLooper("answer to $name") { answer != null }
        return answer!!
    }

    private fun fireAlarmAndRunService(done: () -> Boolean) {
        // Clears earlier service starts so that the next started service read below is the one
        // this alarm caused.
        shadowOf(app).clearStartedServices()
        val alarm = alarms.peekNextScheduledAlarm()!!
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, start.component?.className)
        // Robolectric records a service start without running it, so AlarmService is created and
        // sent a start command here by hand.
        Robolectric.buildService(AlarmService::class.java, start).create().startCommand(0, 1)
        awaitOnMainLooper("the send loop", condition = done)
        // Both waits are needed: done checks what the send achieved, and this one makes sure the
        // next alarm exists before the helper runs again, since it peeks that alarm with !!.
        awaitOnMainLooper("the next alarm") { alarms.peekNextScheduledAlarm() != null }
    }

    private fun stored(): List<ShippingNoteInfoDTO> = runBlocking { ShippingNoteInfoHelper.send() }

    private fun info(number: String) = ShippingNoteInfo().apply { shippingNoteNumber = number; serialNumber = "0000" }

    private fun dto(number: String, phone: String, name: String, vehicle: String) = ShippingNoteInfoDTO().apply {
        shippingNoteNumber = number; serialNumber = "0000"; driverPhone = phone; driverName = name; vehicleNumber = vehicle
    }

    private fun sdkSend(number: String): String? {
        // "none" marks that no callback ran. code is read right after send(), so only a callback
        // that runs during the call changes it: null on success, the error code on failure.
        var code: String? = "none"
        LocationOpenApi.send(app, "浙A12345", "张三", "", arrayOf(info(number)), object : OnSendResultListener {
            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) { code = null }
            override fun onFailure(p0: String?, p1: String?, p2: MutableList<ShippingNoteInfo>?) { code = p0 }
        })
        return code
    }
}
