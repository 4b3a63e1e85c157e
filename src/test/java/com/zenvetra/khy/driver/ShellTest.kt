/*
 * Covers the app shell on Robolectric. It checks which screen the launcher picks for a stored
 * session, the build config from the router's provider, what a pushed message does, and the
 * stop-order report worker. Tests sign in, then rewrite the stored login data with session. They
 * trigger work through launch and push, which run the main looper before the started activity or
 * notifications are read. Before each test the router is bound to the current application. The
 * stop-order test runs WorkManager's enqueued request by hand.
 */
package com.zenvetra.khy.driver

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechSynthesizer
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.igexin.sdk.PushManager
import com.zenvetra.driver.arouter.buildConfig.IAppBuildConfigProvider
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.khy.driver.services.StopOrderReportWorker
import com.zenvetra.khy.driver.splash.SplashActivity
import com.zenvetra.khy.driver.ui.activity.WelcomeActivity
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start screens, build config, push, notification tap, stop-order report. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * A getter, because the application differs from test to test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Screens are compared by class name, since that is what the started intent's component holds.
     */
    private val main = "com.zenvetra.driver.module.home.activity.MainActivity"
    private val login = "com.zenvetra.driver.module.login.activity.LoginActivity"
    private val web = "com.zenvetra.driver.module.web.activity.WebActivity"

    @Before
    fun routeFromThisApp() {
        // ARouter keeps the application of the first test in this JVM (a device process has one):
        // it starts activities from this test's application
        val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        // The static context field is set with a null receiver.
        context.isAccessible = true
        context.set(null, app)
    }

    @Test
    fun theLauncherRoutesAVerifiedUserToMainAndBindsThePushAlias() {
        signIn()
        // A signed-in, verified user opens the main screen. After that the test checks that the
        // push client id is set and that the alias 13800000001 is bound.
        assertEquals(main, launch().component?.className)
        assertTrue(PushManager.getInstance().getClientid(app)!!.isNotEmpty())
        assertEquals("13800000001", PushManager.getInstance().boundAlias)

        // a token without real-name verification: the real-name page once an identity is picked,
        // else the login screen on identity selection
        session { authStatus = 0; userIdentity = 1 }
        // authStatus 0 with identity 1 leads to WebActivity on the real-name page. page drops the
        // query, so extra URL parameters do not affect the match.
        val realName = launch()
        assertEquals(web, realName.component?.className)
        assertTrue(realName.getStringExtra("web_url")!!.startsWith(page(WebUrls.realNameVerified)))
        session { userIdentity = 0 }
        val identity = launch()
        assertEquals(login, identity.component?.className)
        // getIntExtra defaults to 0, so reading 1002 shows the request code was set.
        assertEquals(1002, identity.getIntExtra("login_request_code", 0))
    }

    @Test
    fun theSessionCheckAsksTheServerWhenTheStoredStatusIsNotVerified() {
        signIn()
        // With a null stored status, checkSession is expected to ask the server.
        session { authStatus = null }
        shadowOf(app).clearNextStartedActivities()

        // checkSession is called on a bare instance rather than a started activity; the resulting
        // start arrives later through the main looper.
        SplashActivity().checkSession()
        await("main screen") { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(main, shadowOf(app).nextStartedActivity.component?.className)
        // The server's answer of 1 is written back to the stored login data.
        assertEquals(1, UserInfoStore.getUserLoginData()?.authStatus)
    }

    @Test
    fun theBuildConfigProviderReadsTheManifestAndStartUpKeepsIt() {
        // The provider is looked up by its router path.
        val provider = ARouter.getInstance().build("/service/router/path/app_build_config").navigation() as IAppBuildConfigProvider
        val config = provider.getBuildConfig()

        // The values the provider is expected to read from the manifest.
        assertEquals(listOf("http://localhost:8080/", "http://localhost:8080/h5/", "local", "local-tts-key", "Zenvetra"),
            listOf(config.httpUrl, config.httpWebUrl, config.ttsAppId, config.ttsAppKey, config.companyName))
        assertEquals(app.getString(app.applicationInfo.labelRes), config.appName)
        assertEquals(false, config.debug)
        // Start-up keeps an equal config in BaseApplication.
        assertEquals(config, BaseApplication.buildConfig)
    }

    @Test
    fun aPushedMessageNotifiesSpeaksAndItsTapOpensTheUrisScreen() {
        signIn()
        SpeechSynthesizer.clearSpokenTexts()
        // A full message: title and msg fill the notification, voice is spoken, and uri chooses
        // the screen a tap opens.
        push("""{"title":"新运单","msg":"您有一条新运单","voice":"您有一条新运单，请查收","uri":"web?url=way_bill_detail"}""")

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single { shadowOf(it).contentTitle == "新运单" }
        assertEquals("您有一条新运单", shadowOf(notification).contentText)
        // Speech arrives asynchronously, so the test waits on the main looper for it.
        await("the voice") { SpeechSynthesizer.spokenTexts.contains("您有一条新运单，请查收") }

        shadowOf(app).clearNextStartedActivities()
        // Sending the content intent acts as the user's tap, and the idle lets the resulting start
        // run.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(web, opened.component?.className)
        assertTrue(opened.getStringExtra("web_url")!!.startsWith(page(WebUrls.wayBillDetail)))
    }

    @Test
    fun aMalformedOrPartialPushShowsNothingAndAnotherUsersTapOpensTheWaybillTab() {
        signIn()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Neither text that is not JSON nor JSON with only a title may produce a notification; the
        // title-only case is the one checked by its title.
        push("不是JSON")
        push("""{"title":"只有标题"}""")
        assertTrue(notifications.allNotifications.none { shadowOf(it).contentTitle == "只有标题" })

        push("""{"title":"换号","msg":"旧账号的通知","uri":"web?url=way_bill_detail"}""")
        val notification = notifications.allNotifications.single { shadowOf(it).contentTitle == "换号" }
        // The stored phone changes after the notification was shown, so the tap comes from a
        // different account.
        session { userPhone = "13900000002" }
        shadowOf(app).clearNextStartedActivities()
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(main, opened.component?.className)
        // Instead of the waybill page, the main screen opens with tab index 1.
        assertEquals(1, opened.getIntExtra("main_smooth_index", 0))
    }

    @Test
    fun aStopActionReportsTheStopThroughTheWorkerAndDropsTheStoredNote() {
        signIn()
        // waybill 7001 (YD7001, company 301) is being reported
        val config = runBlocking { ResourceRepository().getTaxSourceConfig(301) }.data
        LocationOpenApi.reset()
        // The SDK is reset and configured with empty values before the real ones are set.
        LocationOpenApiProxy.configure("", "", "", "")
        LocationOpenApiProxy.configure(config.androidAppId, config.androidAppCode, config.exchangeCode, "release")
        val note = ShippingNoteInfo().apply { shippingNoteNumber = "YD7001"; serialNumber = "0000" }
        val started = runBlocking {
            LocationOpenApiProxy.authorize(app)
            // Authorization and start report note YD7001 for vehicle 浙A12345; the returned notes
            // are then stored under phone 13800000001.
            LocationOpenApiProxy.start(app, "浙A12345", "张三", "", arrayOf(note))
        }
        ShippingNoteInfoHelper.start("13800000001", started!!.getShippingNotes())

        // the host does not create the manifest's start-up provider at launch as a device does
        if (runCatching { WorkManager.getInstance(app) }.isFailure) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${'$'}{app.packageName}.androidx-startup")
        }
        // action 1 with transportId 7001 asks for a stop report on that waybill.
        push("""{"action":1,"transportId":"7001"}""")

        // the request is enqueued; the host's WorkManager does not schedule it, so it runs here as
        // WorkManager would run it, with the stored input and WorkManager's own executors
        val manager = WorkManagerImpl.getInstance(app)
        // The request is found by a tag equal to the worker's class name and has to be the single
        // enqueued one.
        val info = manager.getWorkInfosByTag(StopOrderReportWorker::class.java.name).get().single { it.state == WorkInfo.State.ENQUEUED }
        val background = Executors.newSingleThreadExecutor()
        // The stored input is read off the main thread, because Room refuses queries on it by
        // default.
        val input = background.submit<Data> { manager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.input }.get()
        // The run attempt count is 1; the executors, factory and updaters come from the manager's
        // own configuration.
        val params = WorkerParameters(info.id, input, info.tags, WorkerParameters.RuntimeExtras(), 1,
            manager.configuration.executor, manager.workTaskExecutor, manager.configuration.workerFactory,
            WorkProgressUpdater(manager.workDatabase, manager.workTaskExecutor),
            WorkForegroundUpdater(manager.workDatabase, manager.processor, manager.workTaskExecutor))
        val result = background.submit<ListenableWorker.Result> {
            // doWork runs on the background thread while the main thread polls, so main-looper
            // work that the worker posts can still run.
            runBlocking { StopOrderReportWorker(app, params).doWork() }
        }
        await("the stop-order report") { result.isDone }

        assertEquals(ListenableWorker.Result.success(), result.get())
        // After a successful report, no stored note for YD7001 remains.
        assertTrue(runBlocking { ShippingNoteInfoHelper.send() }.none { it.shippingNoteNumber == "YD7001" })
        val send = runBlocking { LocationOpenApiProxy.send(app, "浙A12345", "张三", "", arrayOf(note)) }
        // The SDK no longer knows the stopped note, so a send returns CODE_UNKNOWN_NOTE.
        assertEquals(LocationOpenApi.CODE_UNKNOWN_NOTE, send?.code)
    }

    // ---- helpers

    private fun page(name: String) = WebUrls.getWebUrl(name).substringBefore('?')

    /**
     * Reads the stored login data, applies change and writes it back under the same key; the !!
     * throws if nobody is signed in.
     */
    private fun session(change: UserLoginData.() -> Unit) =
        MmkvStore.put("user_login_data", UserInfoStore.getUserLoginData()!!.apply(change))

    private fun launch(): Intent {
        // Earlier starts are cleared so that the returned intent is the launcher's own.
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // The idle lets starts that the router posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun push(payload: String) {
        // Idling first finishes earlier posts before delivery; deliverTransmit has to report the
        // message as accepted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PushManager.getInstance().deliverTransmit(app, payload.toByteArray()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits up to ten seconds instead of the default five.
     */
    private fun await(what: String, condition: () -> Boolean) = awaitOnMainLooper(what, 10_000, condition)
}
