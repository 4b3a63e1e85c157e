/*
 * Walks the login module's user jobs, one test each, under Robolectric against TestServer: launch
 * and update check, privacy consent, SMS and password login, saving the driver info, forgotten
 * password, identity selection, the debug number and an expired session. reset runs before every
 * test; it connects the server, routes web pages from this app, clears MmkvStore and marks the
 * first launch as done, so the privacy popup shows only where a test turns it back on. Each test
 * builds LoginActivity with optional extras, then reads the navigation destination and the data
 * binding of the page on top. It waits with waitUntil where screens change asynchronously, and
 * takes SMS codes from the server with lastSmsCode rather than from the screen.
 */
package com.zenvetra.driver.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.activity.LoginActivity
import com.zenvetra.driver.module.login.databinding.FragmentLoginBinding
import com.zenvetra.driver.module.login.databinding.FragmentLoginForgetNewPwdBinding
import com.zenvetra.driver.module.login.databinding.FragmentLoginForgetPhoneBinding
import com.zenvetra.driver.module.login.databinding.LoginPhoneBinding
import com.zenvetra.driver.module.login.databinding.LoginPwdBinding
import com.zenvetra.driver.module.login.fragment.LoginFragment
import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.driver.module.setting.activity.ReplaceBindPhoneActivity
import com.zenvetra.khy.module.setting.databinding.PhoneVerifyBinding
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.awaitToast
import com.zenvetra.khy.driver.idle
import com.zenvetra.khy.driver.nextStarted
import com.zenvetra.khy.driver.tap
import com.zenvetra.khy.driver.type
import com.zenvetra.khy.driver.waitUntil
import com.zenvetra.driver.module.web.routeFromThisApp
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.dialog.UpdateDialog
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads TestServer.server as it stands after connect in reset.
     */
    private val server get() = TestServer.server

    @Before
    fun reset() {
        // Connecting comes first so that the rest of the test's setup and its requests find the
        // server.
        TestServer.connect()
        routeFromThisApp()
        MmkvStore.clearAll()
        // Marks the first launch as done so the privacy popup does not cover the login screen; job
        // 2 sets it back to true.
        UserInfoStore.setFirstEnterApp(false)
    }

    // ------------------------------------------------------------------ helpers

    private fun login(extras: Bundle? = null): LoginActivity {
        // Extras are copied into the intent only when given; a null Bundle leaves a plain intent
        // that starts on the SMS login.
        val intent = Intent(app, LoginActivity::class.java).apply { extras?.let { putExtras(it) } }
        // setup() drives the activity through create, start and resume, so its navigation host and
        // first page exist when get() returns.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * The controller of the login navigation host, whose current destination tells which page is
     * shown.
     */
    private fun nav(a: Activity): NavController = Navigation.findNavController(a, R.id.login_host_fragment)

    /**
     * The host's primaryNavigationFragment is the page currently on top; the !! operators throw if
     * the host or that page is not attached yet.
     */
    private fun page(a: LoginActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.login_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The binding type comes from the caller's type argument, e.g. binding<LoginPwdBinding>(a);
     * asking for another page's type fails when the result is used.
     */
    private fun <B : ViewDataBinding> binding(a: LoginActivity): B = DataBindingUtil.getBinding<B>(page(a).requireView())!!

    /**
     * Looks only inside the top page's view and throws if the id is not there.
     */
    private fun view(a: LoginActivity, id: Int): View = page(a).requireView().findViewById<View>(id)!!

    /**
     * Both must hold: the destination id alone can change before the new page is resumed and its
     * view is ready. The label names the page by resource entry name, e.g. "page
     * LoginPwdFragment".
     */
    private fun awaitPage(a: LoginActivity, id: Int) = waitUntil("page ${app.resources.getResourceEntryName(id)}") {
        nav(a).currentDestination?.id == id && page(a).isResumed
    }

    /** Fills the four code boxes, as typing does. */
    private fun typeCode(a: LoginActivity, code: String) {
        // The whole code is set into the first box's EditText; the ver_code view is expected to be
        // a ViewGroup of boxes.
        val boxes = (view(a, R.id.ver_code) as android.view.ViewGroup)
        (boxes.getChildAt(0) as EditText).setText(code)
        idle()
    }

    /** A user of the stand-in known only by a phone (an SMS login makes it), with [password] set by reset. */
    private fun newUser(phone: String, password: String) = runBlocking {
        // The first SMS login creates the user; sending a code again and logging in with that code
        // and a password sets the password. check throws IllegalStateException if either login
        // fails.
        val repo = LoginRepository()
        repo.sendLoginCode(phone)
        check(repo.login(phone, server.lastSmsCode(phone)!!).isSuccess())
        repo.sendSmsCode(phone)
        check(repo.login(phone, server.lastSmsCode(phone)!!, password).isSuccess())
    }

    // ------------------------------------------------------------------ the jobs

    /** Job 1: the login screen opens on the SMS login (or on identity selection for 1002) and checks for an update. */
    @Test
    fun loginScreenOpensOnSmsLoginOrIdentitySelectionAndChecksForAnUpdate() {
        val a = login()
        // Without extras the first destination is the SMS login page.
        assertEquals(R.id.LoginFragment, nav(a).currentDestination?.id)
        // the platform logo: the config's image name is turned into its address
        waitUntil("the logo") { binding<FragmentLoginBinding>(a).viewModel!!.imageUrl.get() == server.baseUrl + "files/platform-logo.png" }
        // The update dialog shows up without any user action, once the launch's update check has
        // answered.
        waitUntil("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        // The version shown in the dialog is the one the server reports.
        assertEquals("1.6.0", ShadowDialog.getLatestDialog().findViewById<TextView>(com.zenvetra.khy.module.resource.R.id.tv_version)!!.text)

        // Request code 1002 makes the login screen open on identity selection.
        val b = login(Bundle().apply { putInt("login_request_code", 1002) })
        assertEquals(R.id.IdentitySelectionFragment, nav(b).currentDestination?.id)
    }

    /** Job 2: the privacy popup on first launch holds the phone field until agreed; its links open the two pages. */
    @Test
    fun privacyConsentGatesThePhoneFieldAndLinksToTheAgreements() {
        // Sets the first launch back to true, so this launch shows the privacy popup.
        UserInfoStore.setFirstEnterApp(true)
        val a = login()
        // The popup is created on launch; !! fails if the page did not create it.
        val popup = (page(a) as LoginFragment).privacyPopWindow!!
        waitUntil("privacy popup") { popup.isShowing }

        // The content is a Spanned text whose clickable spans are the two agreement links.
        val text = popup.findViewById<TextView>(R.id.tv_content).text as Spanned
        // Spans are sorted by start offset so the first pairs with the agreement and the second
        // with the privacy page; zip stops at the shorter list, so extra spans go unchecked.
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
            .zip(listOf("agreement.html", "privacy.html")).forEach { (span, page) ->
                span.onClick(popup.contentView)
                // Each link click must start exactly the next activity, checked before the next
                // span is clicked.
                val web = nextStarted()
                assertEquals("com.zenvetra.driver.module.web.activity.WebActivity", web.component?.className)
                // The URL is passed as the failure message, so a mismatch prints it.
                assertTrue(web.getStringExtra("web_url")!!, web.getStringExtra("web_url")!!.startsWith(TestServer.server.baseUrl + "h5/$page"))
            }

        // Disagreeing only closes the popup; it keeps reappearing until agreed.
        tap(popup.findViewById(R.id.tv_disagree))
        waitUntil("popup closed") { !popup.isShowing }
        binding<FragmentLoginBinding>(a).phoneEdit.requestFocus()
        // Focusing the phone field after disagreeing brings the popup back, which is the gate on
        // the field.
        waitUntil("popup again") { popup.isShowing }

        tap(popup.findViewById(R.id.tv_agree))
        waitUntil("popup closed") { !popup.isShowing }
        assertFalse(UserInfoStore.isFirstEnterApp())
        // After agreeing, the first-launch flag is cleared and the phone field keeps its focus.
        assertTrue(binding<FragmentLoginBinding>(a).phoneEdit.hasFocus())
    }

    /** Job 3: SMS login: a valid phone enables "get code", the code screen counts down and resends, a wrong code shows the server's message, the right one logs in. */
    @Test
    fun smsLoginSendsTheCodeCountsDownResendsAndLogsIn() {
        val phone = "13700000003"
        val a = login()
        val getCode = view(a, R.id.btn_get_ver_code)
        // Ten digits keep the button disabled; the full eleven enable it.
        type(binding<FragmentLoginBinding>(a).phoneEdit, phone.dropLast(1))
        assertFalse(getCode.isEnabled)
        type(binding<FragmentLoginBinding>(a).phoneEdit, phone)
        assertTrue(getCode.isEnabled)

        tap(getCode)
        awaitPage(a, R.id.VerCodeChuckFragment)
        awaitToast("验证码已发送")
        val first = server.lastSmsCode(phone)!!
        assertTrue((view(a, R.id.txt_send_phone_number) as TextView).text.contains(phone))
        val timer = (view(a, R.id.txt_ver_code_timer) as TextView)
        assertFalse(timer.isEnabled)
        // idleFor advances the main looper's clock by 60 seconds, so the countdown runs out and
        // the resend link is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(timer.isEnabled)
        // Clears recorded toasts, so the earlier "sent" toast cannot count for the resend.
        ShadowToast.reset()
        tap(timer)
        awaitToast("验证码已发送")
        assertFalse(timer.isEnabled)
        val code = server.lastSmsCode(phone)!!

        // A wrong code that is sure to differ from the real one: "1111" if the real code is
        // "0000", otherwise "0000".
        typeCode(a, if (code == "0000") "1111" else "0000")
        awaitToast("验证码错误")
        assertEquals(R.id.VerCodeChuckFragment, nav(a).currentDestination?.id)

        // The latest code, from the resend, is the one that logs in.
        typeCode(a, code)
        awaitPage(a, R.id.IdentitySelectionFragment)
        assertTrue(UserInfoStore.hasAccessToken())
        // The first code was also issued, so both sends reached the server.
        assertNotEquals("", first)
    }

    /** Job 4: password login: phone step, six or more characters enable the button, the server's refusals are shown. */
    @Test
    fun passwordLoginEnablesAtSixCharactersAndShowsTheServersRefusals() {
        val a = login()
        // The phone typed here is carried over to the password-login phone step, as the next
        // assertion checks.
        type(binding<FragmentLoginBinding>(a).phoneEdit, "13800000001")
        tap(view(a, R.id.txt_login_pw))
        awaitPage(a, R.id.LoginPhoneFragment)
        assertEquals("13800000001", binding<LoginPhoneBinding>(a).phoneInput.text.toString())
        tap(view(a, R.id.btn_next))
        awaitPage(a, R.id.LoginPwdFragment)

        val password = binding<LoginPwdBinding>(a).passwordInput
        val button = view(a, R.id.btn_login_pw)
        // Five characters keep the login button disabled.
        type(password, "12345")
        assertFalse(button.isEnabled)
        // Six characters enable it; "123450" is a wrong password for this registered phone.
        type(password, "123450")
        assertTrue(button.isEnabled)
        tap(button)
        awaitToast("账号或密码错误")

        // An unregistered phone: the hint to use the code login.
        a.onBackPressedDispatcher.onBackPressed()
        // Going back returns to the phone step, where a different phone is entered.
        awaitPage(a, R.id.LoginPhoneFragment)
        type(binding<LoginPhoneBinding>(a).phoneInput, "13600000004")
        tap(view(a, R.id.btn_next))
        awaitPage(a, R.id.LoginPwdFragment)
        type(binding<LoginPwdBinding>(a).passwordInput, "123456")
        tap(view(a, R.id.btn_login_pw))
        // A phone the server does not know gets this hint instead of the wrong-password message.
        awaitToast("账号未注册，请使用验证码登录")
    }

    /** Job 5: after login the driver info is loaded and saved; a verified driver goes to the main screen. */
    @Test
    fun afterLoginTheDriverInfoIsSavedAndAVerifiedDriverGoesToTheMainScreen() {
        val a = login()
        type(binding<FragmentLoginBinding>(a).phoneEdit, "13900000002")
        tap(view(a, R.id.txt_login_pw))
        awaitPage(a, R.id.LoginPhoneFragment)
        tap(view(a, R.id.btn_next))
        awaitPage(a, R.id.LoginPwdFragment)
        type(binding<LoginPwdBinding>(a).passwordInput, "654321")
        // This account's password is 654321, so the login succeeds.
        tap(view(a, R.id.btn_login_pw))

        // The login activity finishes once it has moved on to the main screen.
        waitUntil("main screen") { a.isFinishing }
        assertEquals("com.zenvetra.driver.module.home.activity.MainActivity", nextStarted().component?.className)
        val saved = UserInfoStore.getUserLoginData()!!
        assertEquals("李四", saved.userName)
        // The saved data holds the driver id, user name and fleet name that were loaded after
        // login.
        assertEquals(2002L, saved.driverId)
        assertEquals("李四的车队", saved.fleetName)
        // The stored identity is 1 for this verified driver.
        assertEquals(1, UserInfoStore.getUserIdentity())
        // The crash reporter's user id is set to the phone that logged in.
        assertEquals("13900000002", CrashReport.userId)
    }

    /** Job 6: forgot password: phone (invalid shows its toast), code with countdown and resend, new password; back to password login with the phone. */
    @Test
    fun forgotPasswordSetsANewPasswordAndReturnsToPasswordLogin() {
        val phone = "13600000006"
        // Creates the account with password "first1" first, so resetting has a registered user to
        // act on.
        newUser(phone, "first1")
        val a = login()
        type(binding<FragmentLoginBinding>(a).phoneEdit, phone)
        tap(view(a, R.id.txt_login_pw))
        awaitPage(a, R.id.LoginPhoneFragment)
        tap(view(a, R.id.btn_next))
        awaitPage(a, R.id.LoginPwdFragment)
        tap(view(a, R.id.txt_forget_pw))
        awaitPage(a, R.id.LoginForgetPhoneFragment)

        val phoneField = binding<FragmentLoginForgetPhoneBinding>(a).editText
        // The phone entered on the login page is carried over to the forgot-password page.
        assertEquals(phone, phoneField.text.toString())
        // Eleven digits that are not a valid mobile number make the code request show the toast
        // and stay on this page.
        type(phoneField, "12345678901")
        tap(view(a, R.id.btn_get_ver_code))
        awaitToast("请输入正确的手机号")
        type(phoneField, phone)
        tap(view(a, R.id.btn_get_ver_code))
        awaitPage(a, R.id.LoginForgetVerCodeFragment)
        awaitToast("验证码已发送")

        val timer = (view(a, R.id.txt_ver_code_timer) as TextView)
        assertFalse(timer.isEnabled)
        // As in job 3, 60 seconds of looper time end the countdown so the resend can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(timer.isEnabled)
        ShadowToast.reset()
        tap(timer)
        awaitToast("验证码已发送")
        // The latest code, from the resend, opens the new-password page.
        typeCode(a, server.lastSmsCode(phone)!!)
        awaitPage(a, R.id.LoginForgetNewPwdFragment)

        type(binding<FragmentLoginForgetNewPwdBinding>(a).editText, "second2")
        tap(view(a, R.id.btn_login_reset))
        // After saving, the flow returns to password login for the same phone.
        awaitPage(a, R.id.LoginPwdFragment)
        awaitToast("设置成功")
        // The phone came back with the page: the new password logs in with it.
        type(binding<LoginPwdBinding>(a).passwordInput, "second2")
        tap(view(a, R.id.btn_login_pw))
        // Logging in with the new password reaches identity selection.
        awaitPage(a, R.id.IdentitySelectionFragment)
    }

    /** Job 7: identity selection: the chosen card is highlighted, confirm stores it and opens the real-name page; back closes (1002) or logs out (1001). */
    @Test
    fun identitySelectionHighlightsStoresAndOpensRealNameOrGoesBack() {
        val a = login(Bundle().apply { putInt("login_request_code", 1002) })
        val driver = view(a, R.id.cl_driver)
        val fleet = view(a, R.id.cl_fleet)
        tap(driver)
        // createdFromResId tells which drawable the card's background was built from; the blue
        // border marks the selected card.
        assertEquals(R.drawable.bg_border_0076ff_rect_4, shadowOf(driver.background).createdFromResId)
        assertEquals(View.VISIBLE, view(a, R.id.iv_check_driver).visibility)
        tap(fleet)
        // Selecting the fleet card switches the highlight: the driver card gets the grey border
        // and loses its check mark.
        assertEquals(R.drawable.bg_border_c6c6c6_rect_4, shadowOf(driver.background).createdFromResId)
        assertEquals(R.drawable.bg_border_0076ff_rect_4, shadowOf(fleet.background).createdFromResId)
        assertEquals(View.GONE, view(a, R.id.iv_check_driver).visibility)
        assertEquals(View.VISIBLE, view(a, R.id.iv_check_fleet).visibility)

        tap(view(a, R.id.btn_confirm))
        // Identity 2 is stored for the fleet card chosen before confirming.
        assertEquals(2, UserInfoStore.getUserIdentity())
        assertTrue(nextStarted().getStringExtra("web_url")!!.startsWith(server.baseUrl + "h5/autonym"))
        // Confirming opens the real-name web page and finishes the login screen.
        assertTrue(a.isFinishing)

        val b = login(Bundle().apply { putInt("login_request_code", 1002) })
        tap(view(b, R.id.img_back))
        // With request code 1002, back closes the screen.
        assertTrue(b.isFinishing)

        // 1001: reached after a login of someone not yet verified (as LoginViewModel navigates).
        signIn()
        val c = login()
        // Navigates to identity selection with request code 1001, the way a login of a user not
        // yet verified reaches it.
        nav(c).navigate(R.id.action_login_to_identity_selection, Bundle().apply { putInt("login_request_code", 1001) })
        awaitPage(c, R.id.IdentitySelectionFragment)
        tap(view(c, R.id.img_back))
        awaitPage(c, R.id.LoginFragment)
        // With 1001, back clears the session's access token and returns to the login page without
        // closing the activity.
        assertFalse(UserInfoStore.hasAccessToken())
        assertFalse(c.isFinishing)
    }

    /** Job 8: the debug server switch is for debug builds only: in this release build 000000 does not open it. */
    @Test
    fun typingTheDebugNumberDoesNotOpenTheDebugScreenInAReleaseBuild() {
        val a = login()
        type(binding<FragmentLoginBinding>(a).phoneEdit, "000000")
        val getCode = (view(a, R.id.btn_get_ver_code) as TextView)
        // Six digits are not a valid phone, so the button stays disabled and keeps its text.
        assertFalse(getCode.isEnabled)
        assertEquals("获取验证码", getCode.text.toString())
        tap(getCode)
        awaitToast("手机号格式不正确")
        // The screen stays on the SMS login page instead of opening any other screen.
        assertEquals(R.id.LoginFragment, nav(a).currentDestination?.id)
    }

    /** Job 9: a request refused for an expired session shows "log in again", which logs out through the login-manager provider. */
    @Test
    fun logInAgainLogsOutThroughTheLoginManagerProvider() {
        signIn()
        Router.navigate("/setting/ReplaceBindPhoneActivity", Bundle().apply { putString("phone_number", "13800000001") })
        // Router.navigate records the intent; building the activity from nextStarted() makes it
        // the screen under test.
        val screen = Robolectric.buildActivity(ReplaceBindPhoneActivity::class.java, nextStarted()).setup().get()
        val page = DataBindingUtil.getBinding<PhoneVerifyBinding>(screen.supportFragmentManager.findFragmentById(com.zenvetra.khy.module.setting.R.id.fragmentContainer)!!.requireView())!!
        // The server clock is moved one day ahead, so the signed-in session counts as expired when
        // the code is requested.
        val now = System.currentTimeMillis()
        // The clock is set from now plus 24 hours in milliseconds, e.g. 86,400,000 ms.
        server.clock = { now + 24 * 3600 * 1000L }
        // The finally block puts the real clock back even if the wait fails, so later tests see
        // normal time.
        try {
            type(page.phoneInput, "13500000009")
            tap(page.codeTimer)
            waitUntil("log in again") { popupView(com.zenvetra.driver.common.R.id.btn_login_again) != null }
        } finally {
            server.clock = System::currentTimeMillis
        }
        tap(popupView(com.zenvetra.driver.common.R.id.btn_login_again)!!)
        // Tapping "log in again" clears the access token and opens the login screen.
        assertFalse(UserInfoStore.hasAccessToken())
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
        // The screen that got the refusal finishes.
        assertTrue(screen.isFinishing)
    }

    /** A view of the windows added to the window manager (popups), found by id. */
    private fun popupView(id: Int): View? {
        // WindowManagerGlobal keeps the root view of every window added to the window manager,
        // popups included; it is reached by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Depth-first search: a view with the id matches, otherwise each child of a ViewGroup is
        // searched in order.
        fun find(v: View): View? = if (v.id == id) v else (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) }
        }
        // Returns the first match across all windows, or null when none holds the id; the caller
        // polls until it appears.
        return roots.firstNotNullOfOrNull { find(it) }
    }
}
