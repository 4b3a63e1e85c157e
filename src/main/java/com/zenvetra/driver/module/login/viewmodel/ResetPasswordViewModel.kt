/*
 * Backs the reset-password form. A watcher re-validates phone, code and new password on each text
 * change and toggles resetEnabled. The reset button sends all three to the repository. On success
 * it shows a toast and navigates back to the password login screen with the phone number.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.text.Editable
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

class ResetPasswordViewModel : LoginViewModel() {

    var phone = StringObservableField()
    var verifyCode = StringObservableField()
    var newPassword = StringObservableField()
    val resetEnabled = BooleanObservableField(false)

    /**
     * Only updates resetEnabled. Nothing is sent until btn_login_reset is clicked.
     */
    val phoneWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validateInputs()
        }
    }

    /**
     * 验证输入
     */
    private fun validateInputs() {
        val phoneText = phone.get()
        // The phone must be non-blank, exactly 11 characters and match the pattern. The code needs
        // at least 4 characters and the password at least 6. For example, password "abc12" (5
        // characters) keeps reset disabled.
        if (phoneText.isBlank() || phoneText.length != 11
            || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phoneText)
            || verifyCode.get().isBlank() || verifyCode.get().length < 4
            || newPassword.get().isBlank() || newPassword.get().length < 6
        ) {
            resetEnabled.set(false)
            return
        }
        resetEnabled.set(true)
    }

    /**
     * 重置密码
     */
    private fun resetPassword() {
        requestWithDefaultHandlers({
            repository.login(phone.get(), verifyCode.get(), newPassword.get())
        }, onSuccess = {
            ToastUtils.showShortToast(getString(R.string.setting_success))
            val bundle = Bundle().apply {
                // Only the phone goes into the bundle. The code and new password are not passed
                // on.
                putString("user_phone_number", phone.get())
            }
            navigateAction(R.id.action_back_to_login_pwd, bundle)
        })
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.btn_login_reset -> {
                resetPassword()
            }
        }
    }
}
