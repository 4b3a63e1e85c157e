/*
 * Shows the driver's profile page: name, phone, bank card, balance and two grid lists, with taps
 * that open web pages. Driver info is reloaded by refreshDriverInfo on every onResume and on
 * pull-to-refresh. Results come back through driverInfoLiveData, whose observer fills the header
 * texts and then hands the object to the subclass's updateDriverInfo, while idCardLiveData
 * supplies the text for balanceText. Subclasses supply updateDriverInfo and the concrete
 * DriverInfoViewModel.
 */
package com.zenvetra.driver.module.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.adapter.MineAssistantAdapter
import com.zenvetra.driver.module.home.adapter.MineBaseInfoAdapter
import com.zenvetra.driver.module.home.binding.MyCenterBinding
import com.zenvetra.driver.module.home.viewmodel.DriverInfoViewModel
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.OnRefreshListener
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

/**
 * 个人中心
 */
abstract class MyCenterFragment<T : DriverInfoViewModel> : BaseFragment<T, MyCenterBinding>() {

    /* 基本信息Adapter */
    protected val baseInfoAdapter by lazy {
        MineBaseInfoAdapter()
    }

    /* 助手Adapter */
    protected val assistantAdapter by lazy {
        MineAssistantAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_center
    }

    override fun initView() {
        // Both lists have nested scrolling turned off and fixed size set; base info uses a grid of
        // 2 columns, assistant items a grid of 3.
        mDataBinding.baseInfoList.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = baseInfoAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        mDataBinding.assistantList.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = assistantAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
        // Pull-to-refresh and onResume both call the same refresh, so results from either land in
        // the same observer.
        mDataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mViewModel.refreshDriverInfo()
            }
        })

        // Avatar, name and phone share one listener, balance and its description another, and bank
        // card number and its description a third; these are property initializers, so they
        // already exist when initView runs.
        mDataBinding.avatarImage.setOnClickListener(verifiedListener)
        mDataBinding.nameText.setOnClickListener(verifiedListener)
        mDataBinding.phoneText.setOnClickListener(verifiedListener)
        mDataBinding.balanceText.setOnClickListener(balanceListener)
        mDataBinding.balanceDescText.setOnClickListener(balanceListener)
        mDataBinding.bankCardNumText.setOnClickListener(bankListener)
        mDataBinding.bankCardNumDescText.setOnClickListener(bankListener)
        mDataBinding.userRoleText.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(id: Int) {
                // Sends the value 2 through LiveEventSender instead of opening a page.
                LiveEventSender.post(2)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, in addition to any pull-to-refresh.
        mViewModel.refreshDriverInfo()
    }

    /**
     * 刷新司机信息
     */
    abstract fun updateDriverInfo(driverBaseInfoVO: DriverBaseInfoVO)

    override fun createObserver() {
        mViewModel.driverInfoLiveData.observe(this, Observer<DriverBaseInfoVO> { driverInfo ->
            mDataBinding.nameText.text = driverInfo.realNameAuthVO?.name
            mDataBinding.phoneText.text = driverInfo.driverPhone
            mDataBinding.bankCardNumText.text = driverInfo.bankCardNum.toString()

            if (driverInfo != null) {
                updateDriverInfo(driverInfo)
            }

        })
        // Whatever string idCardLiveData emits is shown as the balance text.
        mViewModel.idCardLiveData.observe(this, Observer<String> {
            mDataBinding.balanceText.text = it.toString()
        })
    }

    /**
     * Each of these listeners opens a web page by key through WebUrls.jumpWebPage.
     */
    private val balanceListener = object : SingleClickListener() {
        override fun singleClick(id: Int) {
            WebUrls.jumpWebPage("my_balance")
        }
    }

    private val bankListener = object : SingleClickListener() {
        override fun singleClick(id: Int) {
            WebUrls.jumpWebPage("my_bank")
        }
    }

    private val verifiedListener = object : SingleClickListener() {
        override fun singleClick(id: Int) {
            WebUrls.jumpWebPage("verified_detail_info")
        }
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            // Uses the layout's statusBarView for status bar spacing, with dark status bar text
            // for this page.
            statusBarView(mDataBinding.statusBarView)
            statusBarDarkFont(true)
            init()
        }
    }
}
