/*
 * Phone-change screen: it loads the phone_number argument into PhoneChangeViewModel, binds the
 * model, and restarts the code countdown each time the model reports a result.
 */
package com.zenvetra.driver.module.setting.fragment

import androidx.lifecycle.Observer

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.PhoneVerifyBinding
import app.account.viewmodel.PhoneChangeViewModel

class ReplacePhoneFragment : BaseFragment<PhoneChangeViewModel, PhoneVerifyBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentReplacePhone
    }

    override fun createObserver() {
        mViewModel.result.observe(this, object : Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                // Any emitted value, including false or null, restarts the countdown.
                mDataBinding.codeTimer.startCountdown()
            }

        })
    }

    override fun initData() {
        // The value is null when no phone_number argument was passed.
        mViewModel.phone.set(bundle?.getString("phone_number"))
        mDataBinding.model = mViewModel
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
