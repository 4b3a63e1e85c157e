/*
 * Shows the password login screen bound to PasswordLoginViewModel, and prefills its phone field
 * from the "user_phone_number" route extra.
 */
package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.LoginPwdBinding
import com.zenvetra.driver.module.login.viewmodel.PasswordLoginViewModel

class LoginPwdFragment : CommonLoginFragment<PasswordLoginViewModel, LoginPwdBinding>() {
    @Autowired(name= "user_phone_number")
    @JvmField
    var phoneNumber = ""
    override fun layoutId(): Int {
        return R.layout.fragment_login_pwd
    }

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
        // The route value is used only when the view model's number is null or blank, so an
        // existing entry is never overwritten.
        if (mViewModel.phoneNumber.get().isNullOrBlank()) {
            mViewModel.phoneNumber.set(phoneNumber)
        }
    }
}
