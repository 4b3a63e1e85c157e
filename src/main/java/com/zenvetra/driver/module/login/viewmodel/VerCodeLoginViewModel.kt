/*
 * Runs the verification-code login screen. Input changes call updateVerCodeButton, which resets
 * the button label and enables the button for a valid 11-character mobile number, or, in debug
 * builds, when the field equals debugCode. The get-code click either vibrates and opens the debug
 * screen for that value, or calls repository.sendLoginCode. After that call, it moves to code
 * entry on success, or on the error whose code matches ver_code_only_one_minute. Outgoing bundles
 * carry the phone number.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.AppServices
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.widget.InputTextWatcher

/**
 * Description: 验证码登录视图模型
 */
class VerCodeLoginViewModel : LoginViewModel() {
    /** 应用品牌图 */
    val companyLogoUrl = BaseApplication.buildConfig.loginTitle

    /** 获取验证码按钮是否可用 */
    val verCodeEnabled = BooleanObservableField()

    /** 用户手机号 */
    val phoneNumber = StringObservableField()

    /** 获取验证码按钮提示文本 */
    val verCodeButtonText = StringObservableField(getString(R.string.get_verification_code))

    private val debugCode = "000000"
    private val shakeDuration = 250L
    /**
     * The vibrator service is fetched lazily, only when the debug branch first calls vibrate.
     */
    private val vibrator: Vibrator by lazy { AppServices.getVibrator() }

    /** 获取输入监听 */
    val textWatcher = object : InputTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            updateVerCodeButton()
        }
    }

    /**
     * 跳转页面
     */
    private fun navigateToVerCode() {
        navigateAction(
            R.id.action_login_to_verCode,
            Bundle().apply {
                putString("user_phone_number", phoneNumber.get())
                // The value passed here is read from imageUrl.
                putString("app_company_logo_url", imageUrl.get())
            }
        )
    }

    /**
     * 更新获取验证码按钮状态
     * debug 模式下支持特殊号码“000000”
     */
    private fun updateVerCodeButton() {
        // Resetting the label first means that leaving the debug value restores the default text.
        // For example, typing "000000" shows the debug label, and adding a seventh digit lets the
        // default text stand.
        verCodeButtonText.set(getString(R.string.get_verification_code))
        when {
            // Branches are tried in order. The debug check must come first because "000000" has 6
            // characters and would fail the 11-length branch.
            AppInfoUtils.isDebugBuild() && phoneNumber.get() == debugCode -> {
                verCodeButtonText.set(getString(R.string.open_debug_mode))
                verCodeEnabled.set(true)
            }
            phoneNumber.get().isNotBlank()
                && phoneNumber.get().length == 11
                && phoneNumber.get().matches(
                Regex(
                    "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}" +
                        "|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))" +
                        "|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}" +
                        "$"
                )
            ) -> {
                verCodeEnabled.set(true)
            }
            else -> {
                // This covers blank, wrong-length or non-matching input, and, outside debug
                // builds, the debug value too.
                verCodeEnabled.set(false)
            }
        }
    }

    /**
     * 请求验证码
     * 如果为 debug 号码则进入 debug 页面
     */
    private fun requestVerCode() {
        // This is the same condition that enables the button in updateVerCodeButton. The return
        // keeps the debug value from ever being sent as a phone number.
        if (AppInfoUtils.isDebugBuild() && phoneNumber.get() == debugCode) {
            // The vibration lasts shakeDuration, 250 milliseconds.
            vibrator.vibrate(shakeDuration)
            navigateAction(R.id.action_login_to_debug)
            return
        }

        requestWithDefaultHandlers(
            requestBlock = {
                repository.sendLoginCode(phoneNumber.get())
            },
            onSuccess = {
                ToastUtils.showShortToast(getString(R.string.ver_code_has_send))
                navigateToVerCode()
            },
            onError = { error ->
                if (error.errCode == getString(R.string.ver_code_only_one_minute)) {
                    navigateToVerCode()
                } else {
                    ToastUtils.showShortToast(error.errorMsg)
                }
            },
            isShowDialog = true
        )
    }

    /**
     * 点击事件处理
     */
    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            // The button's enabled state comes from verCodeEnabled, so this click depends on the
            // watcher having validated the input.
            R.id.btn_get_ver_code -> requestVerCode()
            R.id.txt_login_pw -> {
                navigateAction(
                    R.id.action_login_to_pw,
                    Bundle().apply { putString("user_phone_number", phoneNumber.get()) }
                )
            }
        }
    }


}
