/*
 * Shows the code-entry step of verification-code login for the phone number and company logo URL
 * received as route extras. Each codeSent event from the view model restarts the countdown widget,
 * and a completed code goes to onVerCodeChanged. A back press first removes the stored
 * "user_login_data" entry and then navigates up.
 */
package com.zenvetra.driver.module.login.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.router.NavigationUtils
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentVerCodeBinding
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel2
import com.zenvetra.khy.module.resource.widget.VerificationCodeView

/**
 * 验证码登录界面
 */
class VerCodeChuckFragment : CommonLoginFragment<VerCodeLoginViewModel2, FragmentVerCodeBinding>() {
    @Autowired(name= "user_phone_number")
    @JvmField
    var phoneNumber = ""

    @Autowired(name = "app_company_logo_url")
    @JvmField
    var companyLogoUrl: String = ""

    override fun createObserver() {
        // Each emission restarts the countdown whatever its value, so every resent code gets a
        // fresh timer.
        mViewModel.codeSent.observe(this, Observer {
            mDataBinding.verCodeTimer.startCountdown()
        })

        // Tied to viewLifecycleOwner, so the callback is removed along with the view; the view
        // must therefore exist when createObserver runs. Because it is enabled, it takes over
        // every back press while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MmkvStore.remove("user_login_data")
                NavigationUtils.nav(this@VerCodeChuckFragment).navigateUp()
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_ver_code_chuck
    }

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

    override fun initData() {
        mViewModel.phone.set(phoneNumber)
        // This is the same hint as on the forgotten-password code screen; the span colours the 11
        // characters from index 7, where phoneNumber starts.
        val spannable = SpannableString("请输入发送至 $phoneNumber 的4位验证码，有效时间3分钟。如未收到，请尝试重新获取验证码")
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.mine_shaft)),
            7, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mDataBinding.sendPhoneText.text = spannable

        mViewModel.imageUrl.set(companyLogoUrl)
        mDataBinding.viewModel = mViewModel
        // The countdown starts on entry without waiting for a codeSent event.
        mDataBinding.verCodeTimer.startCountdown()
        mDataBinding.verCodeView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onCodeChanged(view: View?, content: String?) {
                val message = "content = $content"
            }

            override fun onCodeFinish(view: View?, content: String?) {
                // The code is trimmed before it reaches the view model. Unlike the
                // forgotten-password screen, the input is not cleared and the timer is not stopped
                // here.
                mViewModel.onVerCodeChanged(content?.trim().toString())
            }
        })
    }
}
