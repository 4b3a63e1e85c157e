/*
 * Shows the entry login screen and blocks phone input until the privacy popup has been accepted.
 * While UserInfoStore reports a first launch, focusing the phone field, tapping the fixBugView
 * overlay or tapping txtLoginPw opens the popup instead. Confirming the popup clears that flag,
 * hides the overlay, focuses the phone field and raises the keyboard. The popup is built once and
 * then reused.
 */
package com.zenvetra.driver.module.login.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentLoginBinding
import com.zenvetra.driver.module.login.dialog.PrivacyPopWindow
import com.zenvetra.driver.module.login.viewmodel.VerCodeLoginViewModel
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.listener.PopupCallback

/**
 * 登录方式选择
 */
class LoginFragment : CommonLoginFragment<VerCodeLoginViewModel, FragmentLoginBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_login
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun initData() {
        mDataBinding.viewModel = mViewModel
        mViewModel.initData()
        // Both URLs default to an empty string when nothing is stored; they are only logged here.
        val baseUrl = MmkvStore.getString("api_base_url", "")
        val webUrl = MmkvStore.getString("api_web_url", "")
        DriverLogger.debug("baseUrl = $baseUrl, webUrl = $webUrl")
        // On a first launch the popup appears straight away, without waiting for the user to touch
        // anything.
        if (UserInfoStore.isFirstEnterApp()) {
            showPrivacyPopWindow()
        }
    }

    override fun initView() {
        mDataBinding.phoneEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (UserInfoStore.isFirstEnterApp()) {
                    showPrivacyPopWindow()
                    // The overlay is shown and given focus so the phone field loses focus;
                    // otherwise the field would keep focus, and tapping it again would fire no
                    // focus change to reopen the popup.
                    mDataBinding.fixBugView.visibility = View.VISIBLE
                    mDataBinding.fixBugView.requestFocus()
                } else {
                    // Open the soft keyboard for the focused view after a short delay
                    val activity = requireActivity()
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard request is posted to the focused view with a 200 ms delay
                        // rather than made at once.
                        currentFocus.postDelayed({ manager.showSoftInput(currentFocus, 0) }, 200L)
                    }
                }
            }
        }

        // This is the second half of the gate. While the first-launch flag is set, taps land here
        // and reopen the popup; after acceptance the overlay hides itself and hands focus back to
        // the phone field.
        mDataBinding.fixBugView.setOnClickListener {
            if (UserInfoStore.isFirstEnterApp()) {
                showPrivacyPopWindow()
            } else {
                mDataBinding.fixBugView.visibility = View.GONE
                mDataBinding.phoneEdit.requestFocus()
            }
        }

        // Switching to password login is gated by the same flag; once the popup is accepted, the
        // view model receives R.id.txt_login_pw and handles the click.
        mDataBinding.txtLoginPw.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(viewId: Int) {
                if (UserInfoStore.isFirstEnterApp()) {
                    showPrivacyPopWindow()
                } else {
                    mViewModel.onClick(R.id.txt_login_pw)
                }
            }

        })
    }

    /**
     * Created lazily on the first show and then kept, so the listener below is attached only once.
     */
    var privacyPopWindow: PrivacyPopWindow? = null
    private fun showPrivacyPopWindow() {
        if (privacyPopWindow == null) {
            privacyPopWindow = PrivacyPopWindow(requireContext())
            privacyPopWindow?.also {
                it.setListener(object : PopupCallback {
                    // The first-launch flag is cleared before focus moves to phoneEdit, so the
                    // focus listener takes its keyboard branch instead of reopening the popup.
                    override fun onConfirm() {
                        privacyPopWindow?.dismiss()
                        UserInfoStore.setFirstEnterApp(false)
                        mDataBinding.fixBugView.visibility = View.GONE
                        mDataBinding.phoneEdit.requestFocus()
                        // Open the soft keyboard for the focused view after a short delay
                        val activity = requireActivity()
                        val currentFocus = activity.currentFocus
                        if (currentFocus != null) {
                            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            currentFocus.postDelayed({ manager.showSoftInput(currentFocus, 0) }, 200L)
                        }
                    }

                    // Cancelling only dismisses the popup; the flag stays set, so the next focus
                    // or tap shows it again.
                    override fun onCancel() {
                        privacyPopWindow?.dismiss()
                    }

                })
            }
        }

        privacyPopWindow?.showPopupWindow()
    }
}
