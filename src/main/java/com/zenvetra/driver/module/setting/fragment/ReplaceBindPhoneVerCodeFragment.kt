/*
 * Second step of the rebind flow. It puts the phone_number argument into CodeVerifyViewModel,
 * binds the model, and drives the verification-code countdown timer.
 */
package com.zenvetra.driver.module.setting.fragment

import androidx.lifecycle.Observer

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.VerCodeSettingBinding
import app.account.viewmodel.CodeVerifyViewModel

@Deprecated("since 1.3.1")
class ReplaceBindPhoneVerCodeFragment : BaseFragment<CodeVerifyViewModel, VerCodeSettingBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentReplaceBindPhoneVerCode
    }

    override fun createObserver() {
        mViewModel.successEvent.observe(this, object :
            Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // Every emission restarts the timer; the emitted value itself is never inspected.
                mDataBinding.verCodeTimer.startCountdown()
            }

        })
    }

    override fun initView() {
        // Null when the route was opened without a phone_number extra.
        mViewModel.phone.set(bundle?.getString("phone_number"))
        mDataBinding.model = mViewModel
        // The timer starts as soon as the view is built, before any successEvent arrives.
        mDataBinding.verCodeTimer.startCountdown()
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
