/*
 * Hosts the login navigation graph and starts an app version check. initData observes the view
 * model's version LiveData and passes each non-null value to AppUpdater.checkUpdate, then calls
 * checkAppVersion. initView inflates login_navigation and picks its start destination from
 * requestCode. requestCode is filled from the login_request_code extra through ARouter injection
 * and defaults to 1001.
 */
package com.zenvetra.driver.module.login.activity

import androidx.navigation.Navigation
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseVMActivity
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.ActivityLoginBinding
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

@Route(path = "/login/LoginActivity")
class LoginActivity : BaseVMActivity<ResourceViewModel, ActivityLoginBinding>() {

    @Autowired(name = "login_request_code")
    @JvmField
    var requestCode: Int = 1001

    override fun initData() {
        mViewModel.appVersionLiveData.observe(this) { data -> data?.let { AppUpdater.checkUpdate(this, it) } }
        mViewModel.checkAppVersion()
    }

    override fun initView() {
        val navController = Navigation.findNavController(this, R.id.login_host_fragment)
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(R.navigation.login_navigation)
        // LoginFragment is the start screen for any request code other than 1002, including the
        // default 1001.
        navGraph.startDestination = R.id.LoginFragment
        // Request code 1002 opens the identity selection screen first
        if (requestCode == 1002) {
            navGraph.startDestination = R.id.IdentitySelectionFragment
        }
        // The second argument of setGraph passes bundle as the arguments of the chosen start
        // destination.
        navController.setGraph(navGraph, bundle)
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun isImmersionBarEnable(): Boolean {
        return false
    }
}
