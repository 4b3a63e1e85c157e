/*
 * Deprecated activity that shows a VerCodeChuckFragment inside the frame layout. initView loads
 * the fragment class by name through FragmentFactory and builds it with its no-argument
 * constructor. When the activity's bundle is present, it becomes the fragment's arguments before
 * addFragment places the fragment.
 */
package com.zenvetra.driver.module.login.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.fragment.VerCodeChuckFragment

@Deprecated("no use")
@Route(path = "/login/VerCode")
class VerCodeChuckActivity : BaseActivity() {
    override fun initView() {
        val frame = R.id.frame
        val args = bundle
        val className = VerCodeChuckFragment::class.java.name
        val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, className)
        val fragment: Fragment = fragmentClass.getConstructor().newInstance()
        if (args != null) {
            // Giving the bundle the fragment's class loader lets Parcelable values in the
            // arguments be unmarshalled with the fragment's classes.
            args.classLoader = fragment.javaClass.classLoader
            fragment.arguments = args
        }
        addFragment(frame, fragment as VerCodeChuckFragment)
    }

    override fun layoutId(): Int {
        return R.layout.layout_frame
    }

    override fun isImmersionBarEnable(): Boolean {
        return false
    }
}
