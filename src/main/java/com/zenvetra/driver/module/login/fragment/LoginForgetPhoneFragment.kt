/*
 * Forgot-password phone entry screen. It prefills SendCodeViewModel's phone field with the routed
 * "user_phone_number" value and adds fitsSystemWindows to the base status bar setup.
 */
package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentLoginForgetPhoneBinding
import com.zenvetra.driver.module.login.viewmodel.SendCodeViewModel
import kotlin.jvm.JvmField

class LoginForgetPhoneFragment : CommonLoginFragment<SendCodeViewModel, FragmentLoginForgetPhoneBinding>() {
    /**
     * Stays empty when the argument bundle or the key is missing, because injection then keeps the
     * current value.
     */
    @Autowired(name = "user_phone_number")
    @JvmField
    var phoneNumber: String = ""

    override fun layoutId(): Int = R.layout.fragment_login_forget_phone

    /**
     * This repeats the base setup plus fitsSystemWindows(true), so later edits to the base do not
     * reach this screen.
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
        // An empty phoneNumber is still set, which clears the field.
        mViewModel.phone.set(phoneNumber)
    }

}
