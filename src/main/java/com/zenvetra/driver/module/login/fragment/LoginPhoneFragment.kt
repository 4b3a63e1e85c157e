/*
 * Shows a login screen bound to PhoneLoginViewModel, using the phone number from the
 * "user_phone_number" route extra as the starting value of its field.
 */
package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.LoginPhoneBinding
import com.zenvetra.driver.module.login.viewmodel.PhoneLoginViewModel

class LoginPhoneFragment : CommonLoginFragment<PhoneLoginViewModel, LoginPhoneBinding>() {
    @Autowired(name= "user_phone_number")
    @JvmField
    var phoneNumber = ""
    override fun layoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
        // Only an empty or blank number in the view model is replaced, so a number it already
        // holds survives.
        if (mViewModel.phoneNumber.get().isNullOrBlank()) {
            mViewModel.phoneNumber.set(phoneNumber)
        }
    }
}
