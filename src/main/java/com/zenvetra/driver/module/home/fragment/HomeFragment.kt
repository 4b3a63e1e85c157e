/*
 * Hosts the home screen: a page container that swaps child fragments through a FragmentSwitcher,
 * plus a bottom bar driven by a HomeTabPresenter. The switcher is built once, with five tab
 * fragments for the driver role and five for the fleet role, each keyed by role and position.
 * initData shows the first page through initMain. Later tab changes come from the hosting
 * MainActivity's HomeViewModel indexAction, which passes index and subIndex to switchTab. Both
 * paths go through ensurePager, so whichever runs first builds the switcher.
 */
package com.zenvetra.driver.module.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.activity.MainActivity
import com.zenvetra.driver.module.home.binding.HomeFragmentBinding
import com.zenvetra.driver.module.home.fragment.driver.DriverCenterFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverCommoditySupplyFragment
import com.zenvetra.driver.module.home.fragment.driver.DriverWaybillFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetCenterFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetCommoditySupplyFragment
import com.zenvetra.driver.module.home.fragment.fleet.FleetWaybillFragment
import com.zenvetra.driver.module.home.model.IndexActionData
import com.zenvetra.driver.module.home.presenter.HomeTabPresenter
import com.zenvetra.driver.module.home.viewmodel.HomeViewModel
import com.zenvetra.driver.module.home.viewmodel.IncreaseServiceViewModel
import com.zenvetra.khy.module.resource.fragment.FragmentSwitcher

/**
 * 首页基类
 * 1. 创建首页容器视图和底部导航栏
 * 2. 处理首页SubIndex切换
 */
abstract class HomeFragment<VM : IncreaseServiceViewModel> : BaseFragment<VM, HomeFragmentBinding>() {

    /* 底部导航帮助类 */
    open val helper: HomeTabPresenter by lazy {
        // Created on first access; subclasses may override helper to supply another presenter.
        HomeTabPresenter()
    }

    /* Fragment切换器 */
    var pager: FragmentSwitcher? = null

    override fun layoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            statusBarColor(R.color.wild_sand)
            statusBarDarkFont(false)
            init()
        }
    }

    override fun createObserver() {
        // Requires the host to be MainActivity with a HomeViewModel as its mViewModel; otherwise
        // the casts throw ClassCastException.
        val ac = requireActivity() as MainActivity
        (ac.mViewModel as HomeViewModel).indexAction.observe(this, Observer<IndexActionData> {
            helper.switchTab(
                it.index, ensurePager(), ac, mDataBinding.bottomBar, it.subIndex
            )
        })
    }

    override fun initData() {
        mDataBinding.let {
            // Posting defers initMain to a later pass of the main-thread queue, after initData has
            // returned; it opens tab 0 with sub-index 0.
            it.pageContainer.post {
                // 显示首页运单Fragment
                helper.initMain(
                    ensurePager(), requireActivity(), it.bottomBar, 0, 0, mViewModel
                )
            }
        }
    }

    /**
     * 懒加载创建Fragment切换器，两个Classes的添加顺序需要保持一致
     */
    @Synchronized
    open fun ensurePager(): FragmentSwitcher {
        // Built only once; @Synchronized keeps two callers from each creating and registering
        // their own switcher.
        if (pager == null) {
            pager = FragmentSwitcher(R.id.page_container, childFragmentManager)
            // Keys are the role prefix plus the array position, so ServiceFragment is registered
            // as driver3 and again as fleet3.
            driverTabClasses.forEachIndexed { index, fragment ->
                pager?.register("driver$index", fragment)
            }
            fleetTabClasses.forEachIndexed { index, fragment ->
                pager?.register("fleet$index", fragment)
            }
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return pager!!
    }

    /**
     * 提供司机角色下底部导航栏Tab对应的Fragment
     */
    private val driverTabClasses: Array<Class<out Fragment>> by lazy {
        arrayOf(
            DriverWaybillFragment::class.java,
            DriverCommoditySupplyFragment::class.java,
            BlankFragment::class.java,
            ServiceFragment::class.java,
            DriverCenterFragment::class.java
        )
    }

    /**
     * 提供车队长角色下底部导航栏Tab对应的Fragment
     */
    private val fleetTabClasses: Array<Class<out Fragment>> by lazy {
        arrayOf(
            FleetWaybillFragment::class.java,
            FleetCommoditySupplyFragment::class.java,
            BlankFragment::class.java,
            ServiceFragment::class.java,
            FleetCenterFragment::class.java
        )
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
