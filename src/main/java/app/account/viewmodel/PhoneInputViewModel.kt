/*
 * Validates a phone number as it is typed and, on the call action, requests a verification code
 * for it, then navigates to the code-verify screen with the number under "phone_number". The text
 * watcher feeds validatePhone, which keeps phoneNumber and phoneValid in step. requestCode reads
 * phoneNumber, not the phone field.
 */
package app.account.viewmodel

import android.os.Bundle
import android.text.Editable
import app.login.data.LoginRepository
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.widget.InputTextWatcher
import com.zenvetra.khy.module.setting.R

@Deprecated("since 1.3.1")
class PhoneInputViewModel : BaseViewModel() {

    private val service by lazy { LoginRepository() }

    var phone = StringObservableField()
    val phoneValid = BooleanObservableField()
    /**
     * Holds the last number that passed validation, and a later invalid edit clears phoneValid but
     * leaves this value, so only phoneValid reflects the current text.
     */
    var phoneNumber: String = ""

    override fun getTitleId() = R.string.setting_vc_action_bar_title

    override fun onClick(v: Int) {
        super.onClick(v)
        if (v == R.id.action_call) {
            requestCode()
        }
    }

    // Accepts an 11-digit mainland China mobile number
    private fun validatePhone(phoneNumber: String?) {
        // For example, "13812345678" has 11 characters and matches as 1, then 3 with three digits,
        // then six digits. "12812345678" fails because no branch accepts 2 after the leading 1.
        if (phoneNumber != null && phoneNumber.length == 11 && phoneNumber.let {
                "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$".toRegex()
                    .matches(phoneNumber)
            }) {
            this.phoneNumber = phoneNumber
            phoneValid.set(true)
        } else {
            phoneValid.set(false)
        }
    }

    private fun requestCode() {
        requestWithDefaultHandlers({
            service.requestVerificationCode(phoneNumber)
        }, {
            // Navigation happens only in the success handler, so a failed code request leaves the
            // user on this screen.
            navigateAction(
                R.id.action_vcvm,
                Bundle().apply { putString("phone_number", phoneNumber) })
        })
    }

    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validatePhone(s.toString())
        }
    }
}
