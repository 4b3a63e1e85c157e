/*
 * Runs the code-entry step of the forgot-password flow. A click on the timer text checks the
 * phone, requests an SMS code and, on success, signals the screen to start its countdown. Each
 * text change re-checks the phone and code, and once both pass, navigates to the new-password step
 * with them.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

class CodeTimerViewModel : LoginViewModel() {

    var phone = StringObservableField()
    var verifyCode = StringObservableField()
    val nextEnabled = BooleanObservableField(false)
    /**
     * Set to true only from the SMS request's success callback. postValue allows that callback to
     * set it off the main thread.
     */
    val timerLiveData = MutableLiveData<Boolean>()

    /**
     * Because the full submit runs on every text change, navigation fires from typing itself as
     * soon as the input becomes valid.
     */
    val phoneWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            submitVerifyCode()
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        val phoneStr = phone.get()
        // A blank phone, or one that is not exactly 11 characters, fails before the regex runs. A
        // rejected number shows a toast and sends no request.
        if (phoneStr.isBlank() || phoneStr.length != 11
            || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phoneStr)
        ) {
            ToastUtils.showShortToast(getString(R.string.phone_number_illegal))
            return
        }

        requestWithDefaultHandlers({
            repository.sendSmsCode(phone.get())
        }, onSuccess = {
            timerLiveData.postValue(true)
            ToastUtils.showShortToast(getString(R.string.ver_code_has_send))
        })
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.txt_ver_code_timer -> {
                sendCode()
            }
        }
    }

    /**
     * 校验手机号与验证码，通过后跳转到设置新密码
     */
    fun submitVerifyCode() {
        val phoneText = phone.get()
        // Any failing check disables next and returns. For example, a valid phone with code "123"
        // fails the 4-character minimum, while "1234" passes.
        if (phoneText.isBlank()
            || phoneText.length != 11
            || !Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$").matches(phoneText)
            || verifyCode.get().isBlank()
            || verifyCode.get().length < 4
        ) {
            nextEnabled.set(false)
            return
        }
        nextEnabled.set(true)
        val bundle = Bundle().apply {
            putString("user_phone_number", phone.get())
            putString("verifyCode", verifyCode.get())
        }
        navigateAction(R.id.action_forget_new_pwd, bundle)
    }
}
