/*
 * Handles the first step of the forgot-password flow. Typing re-checks the phone to toggle
 * sendEnabled. The send button checks the phone again, requests an SMS code and, on success, moves
 * to the code-entry step with the phone and a flag saying a code was already sent.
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

class SendCodeViewModel : LoginViewModel() {

    var phone = StringObservableField()
    val sendEnabled = BooleanObservableField(false)

    /**
     * Updates sendEnabled only. Typing never makes a request.
     */
    val phoneWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validatePhone()
        }
    }

    /**
     * 验证手机号码
     */
    private fun validatePhone() {
        val phoneText = phone.get()
        if (phoneText.isBlank() || phoneText.length != 11
            || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phoneText)
        ) {
            sendEnabled.set(false)
            return
        }
        sendEnabled.set(true)
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        val phoneStr = phone.get()
        // Repeats the check rather than reading sendEnabled, so an invalid phone yields a toast
        // and no request.
        if (phoneStr.isBlank() || phoneStr.length != 11
            || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phoneStr)
        ) {
            ToastUtils.showShortToast(getString(R.string.phone_number_illegal))
            return
        }

        requestWithDefaultHandlers({
            repository.sendSmsCode(phone.get())
        }, onSuccess = {
            ToastUtils.showShortToast(getString(R.string.ver_code_has_send))
            val bundle = Bundle().apply {
                putString("user_phone_number", phone.get())
                // Tells the next step that a code has just been sent. The key must match the one
                // that step reads from its arguments.
                putBoolean("hasSendCode", true)
            }
            navigateAction(R.id.action_forget_ver_code, bundle)
        })
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.btn_get_ver_code -> sendVerifyCode()
        }
    }
}
