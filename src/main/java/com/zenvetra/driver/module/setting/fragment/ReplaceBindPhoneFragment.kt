/*
 * Shows the bound phone number in masked form and binds PhoneInputViewModel to the layout. The
 * number comes from the phone_number argument.
 */
package com.zenvetra.driver.module.setting.fragment

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.TitleEditSettingBinding
import app.account.viewmodel.PhoneInputViewModel

@Deprecated("since 1.3.1")
class ReplaceBindPhoneFragment : BaseFragment<PhoneInputViewModel, TitleEditSettingBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentReplaceBindPhone
    }

    override fun initData() {
        // Mask the middle digits of the phone number
        mViewModel.phone.set(bundle?.getString("phone_number")?.run {
            if (this.isNotBlank() && this.length >= 7) {
                // For example, 13812345678 becomes 138****5678. A value shorter than 7 characters,
                // or blank, is kept unchanged, and a missing extra sets null.
                replaceRange(3, 7, "****")
            } else this
        })
        mDataBinding.model = mViewModel
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
