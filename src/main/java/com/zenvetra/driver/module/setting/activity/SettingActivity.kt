/*
 * Hosts the settings screens in a navigation host and drives them through a navigation graph
 * rather than through manual fragment transactions.
 */
package com.zenvetra.driver.module.setting.activity

import androidx.navigation.Navigation

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.SettingResources.NavigationIds
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds

@Route(path = "/setting/SettingActivity")
class SettingActivity : BaseActivity() {

    override fun layoutId(): Int {
        return LayoutIds.activitySetting
    }

    override fun initView() {
        val controller = Navigation.findNavController(this, SettingViewIds.navHostFragment)
        // setGraph hands the activity's extras to the graph's start destination as its arguments,
        // so an extra such as phone_number reaches that first screen.
        controller.setGraph(NavigationIds.settingGraph, bundle)
    }

}
