/*
 * Hosts the scan screen: initView builds a ScanFragment by reflection, hands it the activity's
 * bundle as its arguments when one exists, and adds it to the frame container of the layout.
 */
package com.zenvetra.driver.module.scan.activity

import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.scan.R
import com.zenvetra.driver.module.scan.fragment.ScanFragment

@Route(path = "/scan/ScanActivity")
class ScanActivity : BaseActivity() {

    override fun layoutId() = R.layout.layout_frame

    override fun initView() {
        val args = bundle
        val fragment = FragmentFactory.loadFragmentClass(classLoader, ScanFragment::class.java.name)
            .getConstructor().newInstance()
        if (args != null) {
            // The fragment's class loader lets parcelable values in the arguments be unmarshalled
            // with classes the fragment can load.
            args.classLoader = fragment.javaClass.classLoader
            fragment.arguments = args
        }
        addFragment(R.id.frame, fragment as ScanFragment)
    }

    override fun isImmersionBarEnable() = false
}
