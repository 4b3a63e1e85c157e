/*
 * Hosts the waybill screen: a view pager of four waybill lists driven by a tab strip, plus a
 * search button that opens the search screen for the page on show. The pager adapter is built
 * lazily in initView from enabled and emptyViewId, so subclasses must override those before the
 * view is set up, and later changes never reach the lists. updateData lets a caller switch to a
 * given tab and reload that tab's list on a later main-thread pass.
 */
package com.zenvetra.driver.module.home.fragment

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.WaybillBinding
import com.zenvetra.driver.module.home.viewmodel.WayBillViewModel

open class WaybillFragment<T : WayBillViewModel> : BaseFragment<T, WaybillBinding>() {

    var subIndex: Int = 0

    private var selectedTab: Int = 0

    // 为false时列表页不刷新，并展示无数据布局
    open var enabled: Boolean = true

    // 无数据展示布局资源id
    open var emptyViewId:Int = R.layout.empty_way_bill

    /**
     * Created on first use in initView, so the values of enabled and emptyViewId read here are
     * fixed for all four pages from then on.
     */
    private val pagerAdapter by lazy {
        val manager = childFragmentManager
        WaybillPagerAdapter(
            fm = manager,
            enabled = enabled,
            emptyId = emptyViewId
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(mDataBinding.divider)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        mDataBinding.viewPager.adapter = pagerAdapter
        // Links the tab strip to the pager so that tapping a tab and swiping the pager stay in
        // step.
        mDataBinding.tabLayout.setViewPager(mDataBinding.viewPager)
        mDataBinding.tabLayout.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                this@WaybillFragment.selectedTab = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // 搜索
        mDataBinding.leftTextView.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("search_type",0)
            // The page shown, whether its tab was tapped or the pager swiped to it.
            bundle.putInt(
                "transportCollectionStatus",
                mDataBinding.viewPager.currentItem
            )
            Router.navigate("/search/SearchCenterActivity", bundle)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_waybill
    }

    /**
     * A null bundle keeps the previous subIndex. 0 means no switch is requested. Any other value
     * must be 1..3, because getItem indexes a four-element array.
     */
    override fun updateData(data: Bundle?) {
        if (data != null) {
            subIndex = data.getInt("main_smooth_sub_index")
        }
        if (subIndex != 0) {
            // Posted to the decor view so the switch runs on a later main-thread pass. subIndex is
            // read when the runnable runs, so a newer updateData before then wins. With no
            // activity, nothing is posted.
            activity?.window?.decorView?.post(object : Runnable{
                override fun run() {
                    mDataBinding?.tabLayout?.setCurrentTab(subIndex)
                    // 切换tab的时候刷新对应界面数据
                    val fragment = pagerAdapter.getItem(subIndex)
                    if (fragment is WaybillListFragment){
                        fragment.reload()
                    }
                }
            })
        }
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }

}
