/*
 * Shows the account security screen from its layout and binds AccountSettingsViewModel to it, so
 * the layout's actions go to the view model.
 */
package com.zenvetra.driver.module.setting.fragment

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.FragmentAccountSecurityBinding
import app.account.viewmodel.AccountSettingsViewModel

class AccountSecurityFragment : BaseFragment<AccountSettingsViewModel, FragmentAccountSecurityBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentAccountSecurity
    }

    override fun initData() {
        // Without this assignment the layout's binding expressions would have no view model to
        // read from.
        mDataBinding.viewModel = mViewModel
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
