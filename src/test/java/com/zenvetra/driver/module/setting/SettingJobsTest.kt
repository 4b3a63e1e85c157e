/*
 * Runs five settings jobs end to end against TestServer: the settings home, account cancellation,
 * changing the bound phone, changing the password, and the older bind-phone screen with the test
 * route. reset connects the server, routes launches through the app and clears stored settings
 * before every test. open navigates by path, optionally passing phone_number, and builds whatever
 * activity the routing started. page, view and binding then reach into that activity's current
 * fragment. signInNew logs a fresh phone in by SMS code through LoginRepository, reading the code
 * the server recorded, so those tests start from their own account.
 */
package com.zenvetra.driver.module.setting

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.repository.LoginRepository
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
import com.zenvetra.khy.module.setting.R
import com.zenvetra.khy.module.setting.databinding.PasswordResetBinding
import com.zenvetra.khy.module.setting.databinding.PhoneVerifyBinding
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server

    @Before
    fun reset() {
        TestServer.connect()
        routeFromThisApp()
        MmkvStore.clearAll()
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a route as my center does (the phone under "phone_number") and starts the activity it reaches. */
    @Suppress("UNCHECKED_CAST")
    private fun open(path: String, phone: String? = null): FragmentActivity {
        Router.navigate(path, Bundle().apply { phone?.let { putString("phone_number", it) } })
        val intent = nextStarted()
        // The class comes from the started intent's component name, so open works for any route;
        // the !! fails if routing started nothing with a component.
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun page(a: FragmentActivity): Fragment {
        // Screens with a navigation graph hold navHostFragment. Otherwise the page sits directly
        // in fragmentContainer, and the !! fails if neither exists.
        val host = a.supportFragmentManager.findFragmentById(R.id.navHostFragment)
            ?: return a.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Inside a nav host, the primary navigation fragment is the current destination's
        // fragment.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun view(a: FragmentActivity, id: Int): View = page(a).requireView().findViewById<View>(id)!!

    /**
     * Returns the binding attached to the page's root view; the !! fails if that root was not
     * inflated through DataBinding or B is the wrong type.
     */
    private fun <B : ViewDataBinding> binding(a: FragmentActivity): B = DataBindingUtil.getBinding<B>(page(a).requireView())!!

    /**
     * The label uses the id's resource entry name, so a timeout names the page being awaited.
     */
    private fun awaitPage(a: Activity, id: Int) = waitUntil("page ${app.resources.getResourceEntryName(id)}") {
        Navigation.findNavController(a, R.id.navHostFragment).currentDestination?.id == id
    }

    /** A new user of the stand-in, signed in by SMS code as the login screen does. */
    private fun signInNew(phone: String) = runBlocking {
        val repo = LoginRepository()
        repo.sendLoginCode(phone)
        val login = repo.login(phone, server.lastSmsCode(phone)!!)
        UserInfoStore.saveLoginData(login.data.apply { userPhone = phone })
        UserInfoStore.saveDriverBaseInfo(repo.getDriverInfo().data)
    }

    /**
     * Asks the server for the phone it now holds for the signed-in driver; null if the answer
     * carries no data.
     */
    private fun serverPhone(): String? = runBlocking { LoginRepository().getDriverInfo().data?.driverPhone }

    // ------------------------------------------------------------------ the jobs

    /** Job 1: settings home: the phone headline, the version row (update dialog), account security, the agreement page, logout. */
    @Test
    fun settingsHomeShowsThePhoneChecksForUpdatesAndOpensItsRows() {
        signIn()
        val a = open("/setting/SettingActivity", "13800000001")
        // The headline row shows the phone_number extra as given.
        assertEquals("13800000001", (view(a, R.id.tvValue) as TextView).text.toString())

        // Tapping the version row starts an update check, which must end in an UpdateDialog and a
        // visible status view.
        tap(view(a, R.id.tvLabel))
        waitUntil("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertEquals(View.VISIBLE, view(a, R.id.tvStatus).visibility)

        tap(view(a, R.id.itemThree))
        assertTrue(nextStarted().getStringExtra("web_url")!!.startsWith(server.baseUrl + "h5/agreement.html"))

        tap(view(a, R.id.itemTwo))
        awaitPage(a, R.id.AccountSecurityFragment)
        // Back from account security must return to the settings page.
        a.onBackPressedDispatcher.onBackPressed()
        awaitPage(a, R.id.SettingFragment)

        tap(view(a, R.id.itemFour))
        assertEquals("com.zenvetra.driver.module.login.activity.LoginActivity", nextStarted().component?.className)
        // Logging out opens the login screen and removes the stored access token.
        assertFalse(UserInfoStore.hasAccessToken())
    }

    /** Job 2: account cancellation: agreement link, submit only when ticked, the server call, the success screen closing the app. */
    @Test
    fun accountCancellationNeedsTheTickThenLogsOutAndCloses() {
        signIn()
        val a = open("/setting/SettingActivity", "13800000001")
        tap(view(a, R.id.itemTwo))
        awaitPage(a, R.id.AccountSecurityFragment)
        tap(view(a, R.id.item_logout))
        awaitPage(a, R.id.AccountSignOutFragment)

        // The agreement text must hold exactly one ClickableSpan. It is invoked directly, since a
        // click on the TextView does not reach a span here.
        val agreement = (view(a, R.id.textView10) as TextView).text as Spanned
        agreement.getSpans(0, agreement.length, ClickableSpan::class.java).single().onClick(view(a, R.id.textView10))
        assertTrue(nextStarted().getStringExtra("web_url")!!.startsWith(server.baseUrl + "h5/logout.html"))

        val submit = view(a, R.id.btn_unbind_submit)
        // Submit starts disabled; ticking the checkbox enables it once idle() has run the pending
        // main-looper work.
        assertFalse(submit.isEnabled)
        view(a, R.id.checkBox).performClick()
        idle()
        assertTrue(submit.isEnabled)
        tap(submit)
        awaitPage(a, R.id.AccountSignOutSuccessFragment)
        // Success of the cancellation call also clears the access token.
        assertFalse(UserInfoStore.hasAccessToken())

        tap(view(a, R.id.btn_logout_confirm))
        // The confirm button on the success page finishes the activity.
        assertTrue(a.isFinishing)
    }

    /** Job 3: change bound phone: masked current phone, code for a valid new phone, submit for phone + four digits, rejected code, success. */
    @Test
    fun changeBoundPhoneSendsTheCodeRejectsAWrongOneAndChangesThePhone() {
        val old = "13500000031"
        val new = "13500000032"
        signInNew(old)
        val a = open("/setting/ReplaceBindPhoneActivity", old)
        val b = binding<PhoneVerifyBinding>(a)
        // The current phone is shown in 3-4-4 groups.
        assertEquals("135 0000 0031", b.hintText.text.toString())

        // Ten digits are rejected with a toast before any code is sent.
        type(b.phoneInput, "1350000003")
        tap(b.codeTimer)
        awaitToast("请输入正确的手机号")
        type(b.phoneInput, new)
        tap(b.codeTimer)
        awaitToast("验证码已发送")
        // The code button stays disabled while its countdown runs.
        assertFalse(b.codeTimer.isEnabled)
        val code = server.lastSmsCode(new)!!

        // Three digits keep submit disabled; four digits enable it.
        type(b.codeInput, "123")
        assertFalse(b.submitButton.isEnabled)
        // Picks a four-digit code that differs from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        type(b.codeInput, if (code == "0000") "1111" else "0000")
        assertTrue(b.submitButton.isEnabled)
        tap(b.submitButton)
        awaitToast("验证码错误")

        type(b.codeInput, code)
        tap(b.submitButton)
        awaitToast("手机号更换成功")
        waitUntil("screen closed") { a.isFinishing }
        // The server must hold the new phone afterwards.
        assertEquals(new, serverPhone())
    }

    /** Job 4: change password when logged in: code with countdown, six or more characters, success logs out to the login screen. */
    @Test
    fun changePasswordWithTheCodeLogsOutToTheLoginScreen() {
        val phone = "13500000041"
        signInNew(phone)
        val a = open("/setting/RevisePasswordActivity", phone)
        val b = binding<PasswordResetBinding>(a)

        tap(b.codeTimer)
        awaitToast("验证码已发送")
        assertFalse(b.codeTimer.isEnabled)
        // Advancing the main looper 60 seconds runs the whole countdown, which re-enables the code
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(b.codeTimer.isEnabled)

        // The SMS code goes into accountInput on this binding.
        type(b.accountInput, server.lastSmsCode(phone)!!)
        // Five characters keep submit disabled; six enable it.
        type(b.passwordInput, "new12")
        assertFalse(b.submitButton.isEnabled)
        type(b.passwordInput, "new123")
        assertTrue(b.submitButton.isEnabled)
        tap(b.submitButton)

        awaitToast("密码修改成功")
        assertEquals("com.zenvetra.driver.module.login.activity.LoginActivity", nextStarted().component?.className)
        assertFalse(UserInfoStore.hasAccessToken())
        // The new password must work for a real login after the forced logout.
        assertTrue(runBlocking { LoginRepository().loginByEncryptedPassword(phone, "new123").isSuccess() })
    }

    /** Job 5: the older bind-phone code screen and the test route open by their paths. */
    @Test
    fun olderBindPhoneFlowAndTestRouteOpenByTheirPaths() {
        signIn()
        val free = "13500000051"
        val a = open("/setting/ReplaceBindPhoneVerCodeActivity", free)
        val retry = view(a, R.id.action_retry)
        // Lets the screen's countdown finish first, so retry is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        tap(retry)
        awaitToast("验证码已发送")
        // A code must have been recorded for the free phone.
        assertTrue(server.lastSmsCode(free) != null)

        val b = open("/test/setting")
        assertEquals("com.zenvetra.driver.module.setting.activity.TestSettingActivity", b.javaClass.name)
    }
}
