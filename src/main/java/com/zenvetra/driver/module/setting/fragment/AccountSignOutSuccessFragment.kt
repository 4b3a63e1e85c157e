/*
 * Shows the screen that follows a successful sign-out, with LogoutViewModel bound to the layout.
 * It also takes over the system back action, so leaving the screen goes through the view model.
 */
package com.zenvetra.driver.module.setting.fragment

import androidx.activity.OnBackPressedCallback

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds
import com.zenvetra.khy.module.setting.databinding.FragmentAccountSignOutSuccessBinding
import app.account.viewmodel.LogoutViewModel

class AccountSignOutSuccessFragment : BaseFragment<LogoutViewModel, FragmentAccountSignOutSuccessBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentAccountSignOutSuccess
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
    }

    override fun initView() {
        // The callback is tied to this fragment's lifecycle. While it is active, system back does
        // not pop the screen and is passed to onClick with the back button id instead.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onClick(SettingViewIds.backButton)
            }

        })
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
