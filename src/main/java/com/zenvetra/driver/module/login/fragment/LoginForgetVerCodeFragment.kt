/*
 * Shows a code-entry screen for the phone number passed in through the router, with a countdown
 * widget driven by the view model's timerLiveData flag. initData fills in the hint and seeds the
 * view model. Once the code input reports a full code, the fragment stores it, stops the timer,
 * clears the input and submits.
 */
package com.zenvetra.driver.module.login.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.ForgetVerCodeBinding
import com.zenvetra.driver.module.login.viewmodel.CodeTimerViewModel
import com.zenvetra.khy.module.resource.widget.VerificationCodeView

class LoginForgetVerCodeFragment :
    CommonLoginFragment<CodeTimerViewModel, ForgetVerCodeBinding>() {
    /**
     * Filled from the "user_phone_number" route extra when ARouter injects this fragment;
     * otherwise it keeps its empty default.
     */
    @Autowired(name = "user_phone_number")
    @JvmField
    var phoneNumber = ""

    @Autowired(name = "hasSendCode")
    @JvmField
    var hasSendCode = false

    override fun createObserver() {
        // true starts the countdown widget and false stops it, so any code that writes this flag
        // also drives the timer.
        mViewModel.timerLiveData.observe(this, Observer {
            if (it) {
                mDataBinding.timerView.startCountdown()
            } else {
                mDataBinding.timerView.stopCountdown()
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_login_forget_ver_code
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initData() {
        val spannable = SpannableString("请输入发送至 $phoneNumber 的4位验证码，有效时间3分钟。如未收到，请尝试重新获取验证码")
        // Colours the 11 characters starting at index 7, the first index after the six-character
        // prefix and its space, which is where phoneNumber begins.
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.mine_shaft)),
            7, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mDataBinding.tipsText.text = spannable

        mDataBinding.viewModel = mViewModel
        // The flag is seeded from hasSendCode, but the countdown is still started on the next
        // lines whatever its value.
        mViewModel.timerLiveData.value = hasSendCode
        mViewModel.phone.set(phoneNumber)
        mDataBinding.timerView.startCountdown()
        mDataBinding.codeInput.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onCodeChanged(view: View?, content: String?) {
                val message = "content = $content"
            }

            override fun onCodeFinish(view: View?, content: String?) {
                // The code is copied into the view model before clearCode wipes the input, so
                // submitVerifyCode sees the full entry; setting the flag to false also stops the
                // timer again through the observer.
                mViewModel.verifyCode.set(content)
                mDataBinding.timerView.stopCountdown()
                mViewModel.timerLiveData.value = false
                mDataBinding.codeInput.clearCode()
                mViewModel.submitVerifyCode()
            }
        })
    }
}
