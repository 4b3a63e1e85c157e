/*
 * Adapts the shared personal-center screen for the fleet role. After the base view setup it hides
 * the driver badge, shows the fleet badge and sets the role label. Each time driver info arrives
 * it rebuilds both item lists. Base-info rows open web pages by key through WebUrls. Assistant
 * rows either open a web page or route to a settings screen, passing the driver's phone number in
 * a Bundle.
 */
package com.zenvetra.driver.module.home.fragment.fleet

import android.os.Bundle
import android.view.View

import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.module.home.adapter.MineAssistantItem
import com.zenvetra.driver.module.home.adapter.MineBaseInfoItem
import com.zenvetra.driver.module.home.fragment.MyCenterFragment
import com.zenvetra.driver.module.home.viewmodel.supply.SupplyDriverInfoViewModel
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO
import com.zenvetra.driver.module.home.R

class FleetCenterFragment : MyCenterFragment<SupplyDriverInfoViewModel>() {
    override fun initView() {
        // The base setup runs first, so the badge visibility and label set below are applied after
        // it.
        super.initView()
        mDataBinding.driverTagImage.visibility = View.GONE
        mDataBinding.fleetTagImage.visibility = View.VISIBLE
        mDataBinding.userRoleText.text = getString(R.string.driver_self)
    }

    override fun updateDriverInfo(driverBaseInfoVO: DriverBaseInfoVO) {
        val data = UserInfoStore.getUserLoginData()

        // setList swaps in a fresh list on each call, so repeated info updates don't stack
        // duplicate rows.
        baseInfoAdapter.setList(
            mutableListOf(
                MineBaseInfoItem(R.drawable.ic_mine_team, "我的车队","1", false) {
                    WebUrls.jumpWebPage("fleeter_fleet")
                },
                MineBaseInfoItem(R.mipmap.ic_list, "对账单","收入详情", true) {
                    WebUrls.jumpWebPage("statement")
                },
            )
        )

        assistantAdapter.setList(
            mutableListOf(
                MineAssistantItem(R.drawable.ic_lock, "设置密码") {
                    // Each click builds a new Bundle from the driverBaseInfoVO captured by this
                    // update, and all three settings routes receive it under the same phone_number
                    // key.
                    Bundle().apply {
                        putString("phone_number", driverBaseInfoVO.driverPhone)
                    }.run {
                        Router.navigate("/setting/RevisePasswordActivity", this)
                    }
                },
                MineAssistantItem(R.drawable.ic_phone, "更换手机号") {
                    Bundle().apply {
                        putString("phone_number", driverBaseInfoVO.driverPhone)
                    }.run {
                        Router.navigate("/setting/ReplaceBindPhoneActivity", this)
                    }
                },
                MineAssistantItem(R.drawable.ic_on_line, "客服中心") {
                    WebUrls.jumpWebPage("customer_service_center")
                },
                MineAssistantItem(R.drawable.ic_setting, "设置") {
                    Bundle().apply {
                        putString("phone_number", driverBaseInfoVO.driverPhone)
                    }.run {
                        Router.navigate("/setting/SettingActivity", this)
                    }
                },

                )
        )
    }
}
