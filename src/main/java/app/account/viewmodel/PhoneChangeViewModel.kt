/*
 * Drives a change-phone screen in which two text watchers copy the typed phone and code into plain
 * strings and re-run validateInput. That check switches submit on or off and, whenever it passes,
 * stores the pair in verifiedPhone and verifiedCode. onClick sends the get-code id to requestCode,
 * which uses the typed phone, and the submit id to submitChange, which sends the stored pair with
 * the stored driver id. A true verification result leads to an account status query, whose success
 * shows a toast and leaves the screen. The phone observable carries the same spacing callback as
 * the reset screen and fills maskedPhone.
 */
package app.account.viewmodel

import android.text.Editable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import app.login.data.LoginRepository
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.widget.InputTextWatcher
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds
import com.zenvetra.khy.module.setting.SettingResources.SettingStrings

class PhoneChangeViewModel : BaseViewModel() {
    /**
     * The repository is built on first access through service, not when the view model is created.
     */
    private val serviceLazy: Lazy<LoginRepository> = lazy {
        LoginRepository()
    }
    private val service: LoginRepository by serviceLazy

    var phone = StringObservableField()
    /**
     * verifiedPhone and verifiedCode hold the last phone and code that passed validateInput, and
     * submitChange sends these rather than the live input.
     */
    var verifiedPhone: String = ""
    val result: MutableLiveData<Boolean> = MutableLiveData()

    val submitEnabled = BooleanObservableField()
    /**
     * Raw text from the watchers, empty until the first edit, so validation fails at the start.
     */
    var phoneInput = ""
    var codeInput = ""

    var verifiedCode: String = ""
    var maskedPhone = StringObservableField()

    init {
        phone.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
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
     * Shows success and calls goBack on any successful response from queryAccountStatus without
     * looking at the response value.
     */
    private fun submitCheck(){
        requestWithDefaultHandlers({
            service.queryAccountStatus()
        },{
            ToastUtils.showShortToast(getString(SettingStrings.phoneChangeSuccess))
            goBack()
        })
    }

    private fun submitChange() {
        val driverId = UserInfoStore.getDriverId()
        requestWithDefaultHandlers({
            service.submitVerification(
                driverId,
                verifiedPhone,
                verifiedCode
            )
        }, {
            // it is the Boolean from submitVerification: true moves on to submitCheck, while false
            // only shows a toast and stays on the screen.
            if (it) {
                submitCheck()
            } else {
                ToastUtils.showShortToast(getString(SettingStrings.verificationFailed))
            }
        })
    }

    private fun validateInput() {
        val phone = this.phoneInput
        val vcode = this.codeInput

        // The phone must be exactly 11 characters and match the pattern, and the code must be
        // non-blank with at least 4 characters; a valid phone with code 123 leaves enabled false.
        val enabled =
            phone.length == 11 && Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phone) &&
                    vcode.isNotBlank() && vcode.length >= 4

        // The stored pair is replaced only on success, so after an edit that breaks validation the
        // previous valid pair stays stored while submit is disabled.
        if (enabled) {
            this.verifiedPhone = this.phoneInput
            this.verifiedCode = this.codeInput
        }
        submitEnabled.set(enabled)
    }

    private fun requestCode() {
        val phone = this.phoneInput

        // Unlike validateInput this does not check the code, so a code can be requested before one
        // is typed.
        if (phone.length != 11 || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phone)) {

            ToastUtils.showShortToast(getString(SettingStrings.invalidPhone))
            return
        }

        requestWithDefaultHandlers({
            service.requestVerificationCode(phone)
        } , {
            // Sets result directly instead of posting it, so active observers are told before the
            // toast is shown.
            this.result.value = true
            ToastUtils.showShortToast(getString(SettingStrings.codeSent))
        })
    }

    val phoneWatcher: InputTextWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The text is stored before validating because validateInput reads phoneInput and
            // codeInput rather than the Editable.
            this@PhoneChangeViewModel.phoneInput = s.toString()
            validateInput()
        }
    }

    val codeWatcher: InputTextWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            this@PhoneChangeViewModel.codeInput = s.toString()
            validateInput()
        }
    }

    override fun getTitleId() = SettingStrings.changePhoneTitle

    /**
     * After the base handler runs, only these two ids start requests.
     */
    override fun onClick(id : Int) {
        super.onClick(id)

        if(id == SettingViewIds.getCodeButton){
            requestCode()
        }else if(id == SettingViewIds.changePhoneSubmit){
            submitChange()
        }
    }
}
