/*
 * Hosts a RevealPdfFragment in the shared frame layout under a route path, passing the bundle that
 * BaseActivity exposes to the fragment as its arguments.
 */
package com.zenvetra.driver.module.web.activity

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.fragment.RevealPdfFragment

@Route(path = "/web/RevealPdfActivity")
class RevealPdfActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.layout_frame
    }

    override fun initView() {
        // Reflection uses the public no-argument constructor, so getConstructor throws if the
        // fragment class lacks one.
        val fragment = FragmentFactory.loadFragmentClass(classLoader, RevealPdfFragment::class.java.name)
            .getConstructor().newInstance()
        val bundle: Bundle? = bundle
        if (bundle != null) {
            // The bundle's class loader is set to the fragment's so parcelable values inside it
            // can be unpacked; with a null bundle the fragment gets no arguments.
            bundle.classLoader = fragment.javaClass.classLoader
            fragment.arguments = bundle
        }
        addFragment(R.id.frame, fragment as RevealPdfFragment)
    }
}
