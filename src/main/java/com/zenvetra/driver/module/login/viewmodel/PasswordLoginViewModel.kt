/*
 * Drives the password login screen. Each text change runs updateSubmitState, which enables submit
 * only when the phone field is an 11-character string matching the mobile-number pattern and the
 * password has at least 6 non-blank characters. The login button sends both fields to
 * repository.loginByEncryptedPassword through requestWithCallbacks. On success the user is saved
 * to UserInfoStore before loadDriverInfo runs. Other clicks navigate away, passing the current
 * phone number where the target needs it.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.text.Editable
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.ext.requestWithCallbacks
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

/**
 * Description: 密码登录视图模型
 */
class PasswordLoginViewModel : LoginViewModel() {
    /** 用户手机号 */
    var phoneNumber = StringObservableField()

    /** 用户密码 */
    var password = StringObservableField()

    /** 提交按钮是否启用 */
    val submitEnabled = BooleanObservableField(false)

    /** 文本变化监听 */
    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The watcher ignores s and rechecks both fields, so one instance can serve the phone
            // and password inputs alike.
            updateSubmitState()
        }
    }

    /**
     * 更新提交按钮状态
     * 验证手机号和密码：手机号需为 11 位且符合正则；密码不能为空且至少 6 位
     */
    private fun updateSubmitState() {
        val phone = phoneNumber.get()
        // The blank and length checks run before the regex, so input that is empty or not exactly
        // 11 characters never reaches pattern matching.
        val isPhoneValid = phone.isNotBlank()
            && phone.length == 11
            && phone.matches(
                Regex(
                    "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}" +
                        "|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))" +
                        "|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$"
                )
            )

        val pwd = password.get()
        // An all-space password fails isNotBlank. "abc12" (5 characters) fails the length rule,
        // and "abc123" passes.
        val isPasswordValid = pwd.isNotBlank() && pwd.length >= 6

        // submitEnabled is only written here, so it stays false until the watcher fires for the
        // first time.
        submitEnabled.set(isPhoneValid && isPasswordValid)
    }

    /**
     * 执行密码登录
     */
    private fun submitPasswordLogin() {
        requestWithCallbacks(
            block = {
                repository.loginByEncryptedPassword(
                    username = phoneNumber.get(),
                    digest = password.get()
                )
            },
            onSuccess = { user ->
                UserInfoStore.saveLoginData(user)
                loadDriverInfo()
            },
            onTokenOut = { error ->
                DriverLogger.errorTagged(
                    tag,
                    "${className}::passwordLogin, uncheck token error,errorCode = ${error.errCode},errorMsg = ${error.errorMsg}"
                )
                if (error.errCode == getString(R.string.token_RBAC001)) {
                    ToastUtils.showShortToast(getString(R.string.please_use_ver_code_if_not_registered))
                }
            }
        )
    }

    /**
     * 点击事件处理
     */
    override fun onClick(viewId: Int) {
        // Base click handling runs first; ids not matched below fall through with no extra action.
        super.onClick(viewId)
        when (viewId) {
            R.id.txt_forget_pw -> {
                navigateAction(
                    R.id.action_pw_to_forget,
                    Bundle().apply { putString("user_phone_number", phoneNumber.get()) }
                )
            }

            R.id.txt_login_ver_code -> {
                navigateAction(R.id.action_back_to_login)
            }

            R.id.btn_login_pw -> {
                submitPasswordLogin()
            }
        }
    }
}
