/*
 * Reset-password screen. It takes the phone number and verification code from the route arguments
 * and puts both into ResetPasswordViewModel, which the layout binds to. It uses its own status bar
 * setup rather than the one from the base class.
 */
package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentLoginForgetNewPwdBinding
import com.zenvetra.driver.module.login.viewmodel.ResetPasswordViewModel
import kotlin.jvm.JvmField

/**
 * <p>重置密码fragment</p>
 */
class LoginForgetNewPwdFragment : CommonLoginFragment<ResetPasswordViewModel, FragmentLoginForgetNewPwdBinding>() {
    /**
     * Empty until injection runs. If the key is missing, the injector throws rather than leaving
     * the field empty.
     */
    @Autowired(name = "user_phone_number")
    @JvmField
    var phoneNumber: String = ""

    @Autowired(name = "verifyCode")
    @JvmField
    var verifyCode: String = ""

    override fun layoutId(): Int = R.layout.fragment_login_forget_new_pwd

    /**
     * This repeats the base setup with an extra fitsSystemWindows(true), so later changes to the
     * base call chain are not picked up here.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
        // These fields get the injected values only if injection has already run; otherwise they
        // are set to empty strings.
        mViewModel.phone.set(phoneNumber)
        mViewModel.verifyCode.set(verifyCode)
    }

}
