package com.zenvetra.driver.module.setting.activity

import android.os.Bundle
import androidx.fragment.app.FragmentFactory

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.setting.fragment.ReplaceBindPhoneVerCodeFragment
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds
import com.zenvetra.khy.module.setting.SettingResources.SettingViewIds

@Route(path = "/setting/ReplaceBindPhoneVerCodeActivity")
class ReplaceBindPhoneVerCodeActivity : BaseActivity() {

    override fun layoutId(): Int {
        return LayoutIds.activityFragmentContainer
    }

    override fun initView() {
        // The activity's extras (phone_number) are forwarded to the fragment, or an empty bundle
        // when there are none.
        val bundle = bundle ?: Bundle()
        // Instantiate the fragment through FragmentFactory and hand it the activity's arguments
        val fragmentClass =
            FragmentFactory.loadFragmentClass(classLoader, ReplaceBindPhoneVerCodeFragment::class.java.name)
        // Throws unless the fragment keeps a public no-argument constructor.
        val fragment = fragmentClass.getConstructor().newInstance()
        bundle.setClassLoader(fragment.javaClass.classLoader)
        fragment.arguments = bundle
        // The cast is needed because newInstance returns a plain Fragment.
        addFragment(SettingViewIds.fragmentContainer, fragment as ReplaceBindPhoneVerCodeFragment)
    }

}
