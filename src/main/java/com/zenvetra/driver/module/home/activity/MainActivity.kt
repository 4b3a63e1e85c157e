/*
 * Hosts either a driver or a fleet home fragment in R.id.frame, picked from the stored user
 * identity, and swaps between them when event bus key 2 fires. Event bus keys 0 and 3 and the view
 * model's live data drive login refetches, index actions, update checks and the empty-result retry
 * loop. If the switch to fleet finds no fleetName, routeFleetHome calls loadEmptyData. Later
 * emptyResult emissions re-run routeFleetHome with force-fetched login data. The shared
 * carrierRetries counter caps these runs. Deep links with host "native" are sent by path to the
 * jump helpers, and back press needs a second tap within two seconds to finish.
 */
package com.zenvetra.driver.module.home.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetra.driver.common.base.BaseVMActivity
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ActivityMainBinding
import com.zenvetra.driver.module.home.fragment.driver.DriverHomeFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetHomeFragment
import com.zenvetra.driver.module.home.model.IndexActionData
import com.zenvetra.driver.module.home.viewmodel.HomeViewModel
import com.zenvetra.khy.module.resource.ext.handleFinish
import com.zenvetra.khy.module.resource.ext.jumpMain
import com.zenvetra.khy.module.resource.ext.jumpPdf
import com.zenvetra.khy.module.resource.ext.jumpScan
import com.zenvetra.khy.module.resource.ext.jumpWeb
import com.zenvetra.khy.module.resource.fragment.AppUpdater
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.model.UserLoginData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@Route(path = "/home/MainActivity")
class MainActivity : BaseVMActivity<HomeViewModel, ActivityMainBinding>() {
    private var lastBackPressTime = 0L
    /**
     * Milliseconds. A second back press less than 2000 ms after the first one finishes the
     * activity.
     */
    private val exitIntervalMs = 2 * 1000 // 2 秒时间间隔
    /**
     * Incremented on every emptyResult emission, including emissions past the limit, and kept for
     * the activity's lifetime.
     */
    private var carrierRetries = 0
    private val maxCarrierRetries = 3

    override fun createObserver() {
        // The Boolean payload is ignored. Any key 0 event triggers a normal, unforced login fetch.
        LiveEventBus.get(LiveEventSender.getKey(0), Boolean::class.java).observe(this) {
            mViewModel.fetchUserLogin()
        }
        LiveEventBus.get(LiveEventSender.getKey(2), Boolean::class.java)
            .observe(this) {
                switchUserIdentity()
            }

        // Forwarded with postValue, so delivery happens on the main thread. Several posts before
        // delivery keep only the last value.
        LiveEventBus.get(LiveEventSender.getKey(3), IndexActionData::class.java).observe(this) {
            postIndexAction(it)
        }

        // A null version result is skipped, and AppUpdater gets only non-null data.
        mViewModel.appVersionLiveData.observe(this) {
            it?.let { data -> AppUpdater.checkUpdate(this, data) }
        }

        // After an empty result, wait 500 ms, then fetch login data again in the forced mode and
        // retry the fleet home route with the fresh data, at most maxCarrierRetries times.
        mViewModel.emptyResult.observe(this) {
            // The postfix check compares the old value. Emissions with counter values 0, 1 and 2
            // retry, and the fourth returns while still bumping the counter to 4.
            if (carrierRetries++ >= maxCarrierRetries) return@observe
            scope.launch {
                delay(500)
                // If fleetName is still blank in the fresh data, routeFleetHome calls
                // loadEmptyData again instead of switching.
                mViewModel.fetchUserLogin(true) {
                    routeFleetHome(it)
                }
            }
        }
    }

    override fun initData() {
        // 处理 Deep Link 参数
        handleSchemeUri(intent?.data)
        mViewModel.fetchUserLogin()
        mViewModel.loadWayBills(this)
    }

    override fun initView() {
        selectUserIdentity()
        setupBackPressHandler()
    }

    override fun layoutId() = R.layout.activity_main


    override fun isImmersionBarEnable(): Boolean {
        return false
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 处理 Deep Link 参数
        handleSchemeUri(intent?.data)
        // One intent can carry both a data URI and this extra, so the handler may run twice for
        // it.
        intent?.extras?.getString("main_uri")
            ?.also {
                handleSchemeUri(Uri.parse(it))
            }
        // onStart also calls refreshData, so a new intent that brings the activity back from
        // stopped can check the version twice.
        refreshData()
    }

    override fun onStart() {
        super.onStart()
        refreshData()
    }

    private fun refreshData() {
        mViewModel.checkAppVersion()
    }

    private fun handleSchemeUri(uri: Uri?) {
        uri ?: return
        // These empty lambdas are passed as the second and third arguments to every helper, so a
        // helper's outcome has no further effect in this method.
        val scope:()->Unit={}
        val failure:(Exception)->Unit={}
        DriverLogger.debugTagged("scheme_uri","uri = $uri")
        uri?.let {
            when (it.host) {
                "native" -> {
                    // 解析路径
                    val path = uri.path
                    if (path.isNullOrBlank()) {
                        val errorMsg = "this path is empty"
                        DriverLogger.warnTagged("scheme_uri", errorMsg)
                        failure.invoke(Exception(errorMsg))
                        return
                    }

                    // 根据路径分发
                    when (path) {
                        "/main" -> jumpMain(uri,scope,failure)
                        "/web" -> jumpWeb(uri,scope,failure)
                        "/ocr" -> jumpScan(uri,scope,failure)
                        "/finish" -> handleFinish(uri,scope,failure)
                        "/pdf" -> jumpPdf(uri,scope,failure)
                        else -> {
                            val errorMsg = "this path($path) not match"
                            DriverLogger.debugTagged("scheme_uri", errorMsg)
                            failure.invoke(Exception(errorMsg))
                        }
                    }
                }

                else -> {
                    val errorMsg = "this host(${it.host}) not match"
                    DriverLogger.warnTagged("scheme_uri", errorMsg)
                    failure.invoke(Exception(errorMsg))
                }
            }

        }
    }

    private fun selectUserIdentity(){
        // A recreated activity gets its home fragment back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.frame) != null) return
        when(UserInfoStore.getUserIdentity()){
            1->{
                val args = bundle
                val fragment = FragmentFactory.loadFragmentClass(classLoader, DriverHomeFragment::class.java.name)
                    .getConstructor().newInstance()
                if (args != null) {
                    // Setting the bundle's class loader to the fragment's lets parcelable values
                    // in the arguments resolve against the fragment's classes.
                    args.classLoader = fragment.javaClass.classLoader
                    fragment.arguments = args
                }
                addFragment(R.id.frame, fragment as DriverHomeFragment)
            }
            2->{
                val args = bundle
                val fragment = FragmentFactory.loadFragmentClass(classLoader, FleetHomeFragment::class.java.name)
                    .getConstructor().newInstance()
                if (args != null) {
                    args.classLoader = fragment.javaClass.classLoader
                    fragment.arguments = args
                }
                addFragment(R.id.frame, fragment as FleetHomeFragment)
            }
            else->{
                if (UserInfoStore.isDebugBuild()){
                    // The toast is shown only in a debug build. A release build reaches this
                    // branch silently and only logs.
                    ToastUtils.showShortToast("select user identity error")
                }
                DriverLogger.error("${this.simpleName}::selectUserIdentity::select user identity error ,userIdentity = ${UserInfoStore.getUserIdentity()}")
                // An unknown identity is overwritten with 1, so the stored value and the shown
                // fragment agree afterwards.
                UserInfoStore.setUserIdentity(1)
                val args = bundle
                val fragment = FragmentFactory.loadFragmentClass(classLoader, DriverHomeFragment::class.java.name)
                    .getConstructor().newInstance()
                if (args != null) {
                    args.classLoader = fragment.javaClass.classLoader
                    fragment.arguments = args
                }
                addFragment(R.id.frame, fragment as DriverHomeFragment)
            }
        }
    }

    /**
     * Reads the identity from the stored login data, not from getUserIdentity. So the else
     * branch's log, which prints getUserIdentity, can show a different value than the one switched
     * on.
     */
    private fun switchUserIdentity(){
        val userData = UserInfoStore.getUserLoginData()
        when(userData?.userIdentity){
            1->{
               // Identity 1 moves to fleet only when a fleet name exists; otherwise the driver
               // fragment stays.
               routeFleetHome(userData)
            }
            2->{
                UserInfoStore.setUserIdentity(1)
                val args = Bundle().apply {
                    // Both switch directions pass main_smooth_index 4 to the new fragment, unlike
                    // the initial selection, which passes the activity bundle.
                    putInt("main_smooth_index", 4)
                }
                val fragment = FragmentFactory.loadFragmentClass(classLoader, DriverHomeFragment::class.java.name)
                    .getConstructor().newInstance()
                args.classLoader = fragment.javaClass.classLoader
                fragment.arguments = args
                replaceFragment(R.id.frame, fragment as DriverHomeFragment, animatorIds)
            }
            else->{
                if (UserInfoStore.isDebugBuild()){
                    ToastUtils.showShortToast("switch user identity error")
                }
                DriverLogger.error("${this.simpleName}::switchUserIdentity::switch user identity error ,userIdentity = ${UserInfoStore.getUserIdentity()}")
            }
        }
    }

    /**
     * Lazy, so both identity-switch replacements share one array of fade animators.
     */
    private val animatorIds by lazy { arrayOf(R.animator.alpha_in, R.animator.alpha_out, R.animator.alpha_in, R.animator.alpha_out) }

    private fun postIndexAction(indexActionData: IndexActionData){
        // Only this method writes indexAction in this class.
        mViewModel.indexAction.postValue(indexActionData)
    }

    private fun routeFleetHome(userData:UserLoginData?){
        // Null userData also counts as blank, so neither the fragment nor the stored identity
        // changes.
        if(userData?.fleetName.isNullOrBlank()){
            mViewModel.loadEmptyData()
        }else{
            // The identity is saved before the replace, so a recreated activity's stored identity
            // matches the fleet fragment being shown.
            UserInfoStore.setUserIdentity(2)
            val args = Bundle().apply {
                putInt("main_smooth_index", 4)
            }
            val fragment = FragmentFactory.loadFragmentClass(classLoader, FleetHomeFragment::class.java.name)
                .getConstructor().newInstance()
            args.classLoader = fragment.javaClass.classLoader
            fragment.arguments = args
            replaceFragment(R.id.frame, fragment as FleetHomeFragment, animatorIds)
        }
    }
    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // abs handles the clock moving backward. The first press compares against 0, so it
                // always shows the toast. With a press at t, a press at t+1500 finishes, while one
                // at t+2500 shows the toast again and restarts the window.
                if (abs(lastBackPressTime - currentTime) >= exitIntervalMs) {
                    lastBackPressTime = currentTime
                    ToastUtils.showShortToast(getString(R.string.exit_if_click_again))
                } else {
                    finish()
                }
            }
        })
    }
}
