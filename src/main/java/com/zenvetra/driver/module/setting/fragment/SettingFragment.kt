/*
 * Main settings screen. It shows the phone_number argument as the view model's headline and
 * watches appVersion, passing any version data that carries a version string to AppUpdater for an
 * update check.
 */
package com.zenvetra.driver.module.setting.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.SettingBinding
import app.account.viewmodel.SettingsViewModel

class SettingFragment : BaseFragment<SettingsViewModel, SettingBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentSetting
    }

    override fun createObserver() {
        mViewModel.appVersion.observe(this, object : Observer<AppVersionData> {
            override fun onChanged(com: AppVersionData) {
                // An empty or null version string skips the update check entirely, so a version
                // record without a version string triggers nothing.
                if (!TextUtils.isEmpty(com.version)) {
                    AppUpdater.checkUpdate(requireActivity(), com, true)
                }
            }

        })
    }

    override fun initData() {
        // The headline is null when the screen opens without a phone_number argument.
        mViewModel.headline.set(bundle?.getString("phone_number"))
        mDataBinding.viewModel = mViewModel
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }

}
