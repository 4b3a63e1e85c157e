/*
 * Password-reset screen: it binds PasswordResetViewModel, fills in the phone number from the
 * arguments, and restarts the code countdown whenever the model emits a result.
 */
package com.zenvetra.driver.module.setting.fragment

import androidx.lifecycle.Observer

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.PasswordResetBinding
import app.account.viewmodel.PasswordResetViewModel

class RevisePasswordFragment : BaseFragment<PasswordResetViewModel, PasswordResetBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentRevisePassword
    }

    override fun createObserver() {
        mViewModel.result.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // The emitted value is ignored, so a false or null result also restarts the
                // countdown.
                mDataBinding.codeTimer.startCountdown()
            }

        })
    }

    override fun initData() {
        mDataBinding.model = mViewModel
        mViewModel.phone.set(bundle?.getString("phone_number"))
    }

}
