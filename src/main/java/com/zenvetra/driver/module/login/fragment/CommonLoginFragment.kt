/*
 * Shared base for the login and registration fragments: it turns the immersive status bar on and
 * makes it transparent with dark icons.
 */
package com.zenvetra.driver.module.login.fragment

import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.login.viewmodel.LoginViewModel

/**
 * <p>登录注册通用基类Fragment，主要设置沉浸式状态栏使用</p>
 */
abstract class CommonLoginFragment<VM: LoginViewModel, DB: ViewDataBinding>: BaseFragment<VM, DB>() {

    override fun initImmersionBar() {
        // Each option is set on the builder first, and init() comes last so the options take
        // effect.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            init()
        }
    }

    //是否使用沉浸式状态栏，由子类重写实现，默认使用
    override fun isImmersionBarEnable(): Boolean = true
}
