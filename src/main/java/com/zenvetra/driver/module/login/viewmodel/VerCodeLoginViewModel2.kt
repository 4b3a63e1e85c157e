/*
 * Login by phone number and code. Clicking the timer view requests a code, and the text watcher
 * checks every edit of the code input; once the input reaches four characters, the code is stored
 * and login runs. If an access token is already stored, the login request is skipped and the flow
 * goes straight to loadDriverInfo. Otherwise the returned login data gets the entered phone number
 * and is saved first.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

class VerCodeLoginViewModel2 : LoginViewModel() {
    //验证码是否已输入完整
    val verCodeValid = BooleanObservableField()
    //手机号输入框内容
    var phone = StringObservableField()
    //验证码输入框内容
    var verCode = ""

    /**
     * Set to true after a code request succeeds. postValue lets the success callback run off the
     * main thread.
     */
    val codeSent = MutableLiveData<Boolean>()

    private fun sendVerCode(){
        requestWithDefaultHandlers({
            repository.sendLoginCode(phone.get())
        }, onSuccess = { _: String ->
            codeSent.postValue(true)
            ToastUtils.showShortToast(getString(R.string.ver_code_has_send))
        })
    }

    private fun login(){
        if (UserInfoStore.hasAccessToken()){
            loadDriverInfo()
        }else{
            // On success, the phone number currently in the field is attached to the login data
            // before UserInfoStore saves it.
            requestWithDefaultHandlers({
                repository.login(phone.get(), verCode)
            }, onSuccess = { it: UserLoginData ->
                it.userPhone = phone.get()
                UserInfoStore.saveLoginData(it)
                loadDriverInfo()
            })
        }
    }

    override fun onClick(id: Int) {
        when(id){
            R.id.txt_user_protocol -> {
                WebUrls.jumpWebPage("privacy_user", Bundle().apply {
                    putBoolean("show_title", true)
                })
            }
            R.id.txt_privacy_policy -> {
                WebUrls.jumpWebPage("privacy_private", Bundle().apply {
                    putBoolean("show_title", true)
                })
            }
            R.id.txt_ver_code_timer -> {
                sendVerCode()
            }
            else -> {
                DriverLogger.debugTagged(tag, "onClick::not found id = $id")
            }
        }
    }

    fun onVerCodeChanged(verCode: String){
        // For example, "123" is too short and four spaces are blank, so both only clear
        // verCodeValid and keep the old verCode. "1234" stores the code and calls login. Any later
        // edit that is still four or more characters long logs in again.
        if (verCode.isBlank() || verCode.length < 4){
            verCodeValid.set(false)
        }else{
            this.verCode = verCode
            verCodeValid.set(true)
            login()
        }
    }

    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            onVerCodeChanged(s.toString())
        }
    }
}
