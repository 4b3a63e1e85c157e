/*
 * Backs a password reset screen whose phone, code and password fields are bound observables. A
 * shared text watcher re-runs validateForm after every edit to switch the submit button on or off.
 * onClick sends view ids either to the code request or to the reset request. A callback on the
 * phone field keeps a spaced display copy in maskedPhone. Both requests go through
 * requestWithDefaultHandlers and show a toast on success, and the code request also posts true to
 * result.
 */
package app.account.viewmodel

import android.text.Editable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import com.zenvetra.khy.module.resource.widget.InputTextWatcher
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds
import com.zenvetra.khy.module.setting.SettingResources.SettingStrings

class PasswordResetViewModel : ResourceViewModel() {

    var phone = StringObservableField()
    var maskedPhone = StringObservableField()
    var code = StringObservableField()
    var password = StringObservableField()

    /**
     * Starts false, so submit stays disabled until validateForm has seen all three fields pass.
     */
    val submitEnabled = BooleanObservableField(false)
    val result: MutableLiveData<Boolean> = MutableLiveData()

    init {
        phone.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only an exact 11-character value is reformatted, and any other length leaves
                // maskedPhone at its last value. A space goes before indexes 3 and 7, so
                // 12345678901 becomes 123 4567 8901.
                if (phone.get().length == 11) {
                    //开始构建，手机号格式，
                    val buffer = StringBuilder()
                    var index = 0
                    for (ch in phone.get().toCharArray()) {
                        if (index == 3 || index == 7) {
                            buffer.append(" ")
                        }
                        buffer.append(ch)
                        index++
                    }
                    maskedPhone.set(buffer.toString())
                }
            }
        })
    }

    /**
     * Checks phone, then code, then password, and disables submit and returns at the first
     * failure, so the button is enabled only when all three pass. It reads the bound fields, not
     * the Editable handed to the watcher.
     */
    private fun validateForm() {
        val phone = this.phone.get()
        // The length check comes before the pattern, so any value that is not exactly 11
        // characters is rejected without being matched.
        if (phone.isBlank() || phone.length != 11 || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phone)) {
            submitEnabled.set(false)
            return
        }

        // Code
        val code = this.code.get()
        // A code needs at least 4 characters, so 123 fails, and a password needs at least 6.
        if (code.isBlank() || code.length < 4) {
            submitEnabled.set(false)
            return
        }

        val password = this.password.get()
        if (password.isBlank() || password.length < 6) {
            submitEnabled.set(false)
            return
        }

        submitEnabled.set(true)
    }

    private fun resetPassword() {
        // Sends phone, code and new password in one request; on success it shows the reset toast
        // and then calls PushSessionManager.logout().
        requestWithDefaultHandlers({
            repository.login(this.phone.get(), this.code.get(), this.password.get())
        }, {
            ToastUtils.showShortToast(getString(SettingStrings.passwordResetSuccess))
            PushSessionManager.logout()
        })
    }

    private fun requestCode() {
        val phone = this.phone.get()
        // Uses the same phone rule as validateForm but reports a failure with a toast instead of
        // disabling the button, and sends nothing.
        if (phone.isBlank() || phone.length != 11 || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(
                phone
            )
        ) {
            ToastUtils.showShortToast(getString(SettingStrings.invalidPhone))
            return
        }

        requestWithDefaultHandlers({
            repository.sendSmsCode(this.phone.get())
        } , {
            // postValue hands true to result observers asynchronously, so they see it after this
            // block has run.
            result.postValue(true)
            ToastUtils.showShortToast(getString(SettingStrings.codeSent))
        })
    }


    /**
     * It ignores the edited text and re-checks the whole form, so one instance can serve every
     * input it is attached to.
     */
    val validationWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validateForm()
        }
    }

    override fun getTitleId() = SettingStrings.resetPasswordTitle

    /**
     * super runs first; here only the submit and get-code ids start requests.
     */
    override fun onClick(id : Int) {
        super.onClick(id)

        if(id == SettingViewIds.resetPasswordSubmit){
            resetPassword()
        }else if(id == SettingViewIds.getCodeButton){
            requestCode()
        }
    }

}
