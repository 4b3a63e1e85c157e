/*
 * Drives the verification-code screen. Each text change runs validateCode, which stores verCode
 * and toggles submitEnabled. Confirm submits the driver id, phone and verCode, and only a true
 * result triggers an account-status query whose success shows a toast and navigates to logout
 * carrying the phone number. Retry requests a fresh code and posts successEvent.
 */
package app.account.viewmodel

import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.login.data.LoginRepository
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.widget.InputTextWatcher
import com.zenvetra.khy.module.setting.R

@Deprecated("since 1.3.1")
class CodeVerifyViewModel : BaseViewModel() {

    /**
     * Lazy, so the repository is created on the first request rather than when the view model is
     * constructed.
     */
    private val service by lazy { LoginRepository() }

    val phone = StringObservableField()
    val submitEnabled = BooleanObservableField()
    val successEvent = MutableLiveData<Boolean>()

    /**
     * Written only by validateCode when the input passes, so after the text becomes too short it
     * keeps the last accepted code while submitEnabled turns false.
     */
    var verCode: String = ""

    override fun getTitleId() = R.string.setting_vc_action_bar_title

    override fun onClick(v: Int) {
        super.onClick(v)
        if (v == R.id.action_confirm) {
            bindDriver()
        } else if (v == R.id.action_retry) {
            verifyPhone()
        }
    }

    private fun requestCode() {
        requestWithDefaultHandlers({
            service.queryAccountStatus()
        }, {
            ToastUtils.showShortToast(getString(R.string.setting_retry_bang_dingding))
            navigateAction(
                R.id.action_logout,
                Bundle().apply { putString("phone_number", phone.get()) })
        })
    }

    private fun bindDriver() {
        val driverId = UserInfoStore.getDriverId()
        requestWithDefaultHandlers({
            service.submitVerification(
                driverId = driverId,
                phone = phone.get(),
                verificationCode = verCode
            )
        }, {
            // The result is compared to true, so false or null ends the flow without querying
            // account status or navigating.
            if (it == true) {
                requestCode()
            }
        })
    }

    // A code counts as entered once it has at least 4 non-blank characters
    private fun validateCode(code: String) {
        if (!code.isBlank()) {
            if (code.length >= 4) {
                verCode = code
                submitEnabled.set(true)
                return
            }
        }
        submitEnabled.set(false)
    }

    private fun verifyPhone() {
        requestWithDefaultHandlers({
            service.requestVerificationCode(phone.get())
        }, {
            // postValue may be called off the main thread, and observers receive true later on the
            // main thread rather than synchronously here.
            successEvent.postValue(true)
            ToastUtils.showShortToast(getString(R.string.setting_request_success_hint))
        })
    }

    /**
     * Exposed for the layout to attach to the code input, and every edit revalidates the whole
     * current text.
     */
    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validateCode(s.toString())
        }
    }
}
