/*
 * Picks which web fragment to host from an integer in the bundle: ThirdH5WebFragment when it
 * equals 1004, otherwise H5WebFragment. Both branches build the fragment reflectively, hand it the
 * same bundle as arguments with the class loader set, and add it to the frame layout.
 */
package com.zenvetra.driver.module.web.activity

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import com.zenvetra.driver.module.web.fragment.ThirdH5WebFragment

@Route(path = "/web/WebActivity")
class WebActivity : BaseActivity() {
    /** 请求码 */
    var requestCode: Int = 0

    override fun isImmersionBarEnable(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.layout_frame
    }

    override fun initData() {
        val bundle: Bundle? = bundle
        // requestCode stays 0 when the key is absent, and a null bundle also skips this, since the
        // safe call yields null rather than true.
        if (bundle?.containsKey("third_h5_request_code") == true) {
            requestCode = bundle.getInt("third_h5_request_code")
        }
        // Example: a bundle carrying 1004 selects ThirdH5WebFragment, while 0, a missing key or
        // any other value falls through to H5WebFragment.
        if (requestCode == 1004) {
            val fragment = FragmentFactory.loadFragmentClass(classLoader, ThirdH5WebFragment::class.java.name)
                .getConstructor().newInstance()
            val bundle: Bundle? = bundle
            if (bundle != null) {
                // Same class-loader hand-off as the other branch, so the fragment can read
                // parcelables from its arguments.
                bundle.classLoader = fragment.javaClass.classLoader
                fragment.arguments = bundle
            }
            addFragment(R.id.frame, fragment as ThirdH5WebFragment)
        } else {
            val fragment = FragmentFactory.loadFragmentClass(classLoader, H5WebFragment::class.java.name)
                .getConstructor().newInstance()
            val bundle: Bundle? = bundle
            if (bundle != null) {
                bundle.classLoader = fragment.javaClass.classLoader
                fragment.arguments = bundle
            }
            addFragment(R.id.frame, fragment as H5WebFragment)
        }
    }
}
