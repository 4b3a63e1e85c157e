/*
 * Hosts ReplacePhoneFragment in a single-container layout. initView builds the fragment by
 * reflection, passes the activity's extras on as its arguments, and adds it to the container view.
 * The activity keeps no state of its own, and the phone-change flow runs inside the fragment.
 */
package com.zenvetra.driver.module.setting.activity

import androidx.fragment.app.FragmentFactory

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.setting.fragment.ReplacePhoneFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds

@Route(path = "/setting/ReplaceBindPhoneActivity")
class ReplaceBindPhoneActivity : BaseActivity() {

    override fun layoutId(): Int {
        return LayoutIds.activityFragmentContainer
    }

    override fun initView() {
        val bundle = bundle
        // Instantiate the fragment through FragmentFactory and hand it the activity's arguments
        val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, ReplacePhoneFragment::class.java.name)
        val fragment = fragmentClass.getConstructor().newInstance()
        // The class loader is set so parcelable extras unmarshal with the fragment's loader; with
        // no extras the fragment gets no arguments.
        if (bundle != null) {
            bundle.setClassLoader(fragment.javaClass.classLoader)
            fragment.arguments = bundle
        }
        addFragment(SettingViewIds.fragmentContainer, fragment as ReplacePhoneFragment)
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }
}
