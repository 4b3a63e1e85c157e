/*
 * Backs the phone-entry step of login. Each input change reruns the same 11-character
 * mobile-number check and toggles submitEnabled. The next button moves to the password screen, the
 * forgot-password link opens recovery, and the verification-code link returns to the previous
 * screen. Both forward routes carry the phone number under the "user_phone_number" key.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.text.Editable
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

/**
 * Description: 手机号登录视图模型
 */
class PhoneLoginViewModel : LoginViewModel() {
    /** 用户手机号 */
    var phoneNumber = StringObservableField()

    /** 用户密码 */
    var password = StringObservableField()

    /** 下一步按钮是否启用 */
    val submitEnabled = BooleanObservableField(false)

    /** 输入框文本变化监听器 */
    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }
    }

    /**
     * 更新提交按钮状态
     * 验证手机号：判断是否为空，是否为11位，是否符合正则表达式
     */
    private fun updateSubmitState() {
        val phoneStr = phoneNumber.get()

        // Conditions short-circuit left to right: blank, then length, then pattern. For example,
        // "1381234567" (10 digits) fails before the regex runs.
        if (!phoneStr.isBlank()
                && phoneStr.length == 11
                && phoneStr.matches(
                    Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}" +
                            "|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))" +
                            "|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}" +
                            "$")
                )
        ) {
            submitEnabled.set(true)
        } else {
            submitEnabled.set(false)
        }
    }

    /**
     * 覆写点击监听
     */
    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.txt_forget_pw -> {
                navigateAction(
                    R.id.action_pw_to_forget,
                    Bundle().apply { putString("user_phone_number", phoneNumber.get()) }
                )
            }

            R.id.txt_login_ver_code -> {
                // This pops the back stack instead of navigating by action id.
                goBack()
            }

            R.id.btn_next -> {
                // The same bundle key is used as in the forgot-password route, so both
                // destinations read the number the same way.
                navigateAction(
                    R.id.action_login_pwd,
                    Bundle().apply { putString("user_phone_number", phoneNumber.get()) }
                )
            }
        }
    }
}
