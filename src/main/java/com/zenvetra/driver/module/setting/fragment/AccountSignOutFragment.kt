/*
 * Shows the account sign-out screen. It binds UnbindViewModel to the layout and turns the
 * agreement sentence into text whose bracketed title is coloured and clickable, opening the
 * agreement page through ProtocolClickSpan. The confirmation checkbox writes its state into the
 * view model.
 */
package com.zenvetra.driver.module.setting.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan

import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.setting.SettingResources.ColorIds
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.databinding.FragmentAccountSignOutBinding
import app.account.viewmodel.UnbindViewModel

class AccountSignOutFragment : BaseFragment<UnbindViewModel, FragmentAccountSignOutBinding>() {

    override fun layoutId(): Int {
        return LayoutIds.fragmentAccountSignOut
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
    }

    override fun initView() {
        val agreement = "已充分阅读并同意《账号注销协议》"
        val spanText = SpannableString(agreement)
        val spanColor = ForegroundColorSpan(resources.getColor(ColorIds.protocolLink))
        // The title is 8 characters long counting both brackets, so start to end covers exactly
        // the bracketed title for both the click span and the colour span.
        val start = agreement.indexOf("《账号注销协议》")
        val end = start + 8
        spanText.setSpan(ProtocolClickSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanText.setSpan(spanColor, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mDataBinding.textView10.text = spanText
        // Without LinkMovementMethod, taps on the text would never reach the ClickableSpan.
        mDataBinding.textView10.movementMethod = LinkMovementMethod.getInstance()
        // Each toggle copies the checked state straight into the view model's loading field.
        mDataBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.loading.set(isChecked)
        }
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
