/*
 * Hosts one search screen chosen by the search_type extra: 0 shows SearchWayBillFragment, 1 shows
 * SearchCommoditySupplyFragment, and any other value shows an empty Fragment. initView builds the
 * fragment and adds it into the frame container of layout_frame.
 */
package com.zenvetra.driver.module.search.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.search.R
import com.zenvetra.driver.module.search.fragment.SearchCommoditySupplyFragment
import com.zenvetra.driver.module.search.fragment.SearchWayBillFragment
import kotlin.jvm.JvmField

@Route(path = "/search/SearchCenterActivity")
class SearchCenterActivity : BaseActivity() {

    @Autowired(name = "search_type")
    @JvmField
    var searchType: Int = 0

    /**
     * Both known types instantiate the class through FragmentFactory and its no-argument
     * constructor, and pass on the activity's bundle, if any, as arguments.
     */
    private fun createFragment(): Fragment = when (searchType) {
        0 -> {
            val args = bundle
            FragmentFactory.loadFragmentClass(classLoader, SearchWayBillFragment::class.java.name)
                .getConstructor().newInstance().apply {
                    if (args != null) {
                        // Gives the Bundle the fragment class's loader, so any Parcelable values
                        // in it can be unmarshalled when the fragment reads them.
                        args.classLoader = javaClass.classLoader
                        arguments = args
                    }
                }
        }
        1 -> {
            val args = bundle
            FragmentFactory.loadFragmentClass(classLoader, SearchCommoditySupplyFragment::class.java.name)
                .getConstructor().newInstance().apply {
                    if (args != null) {
                        args.classLoader = javaClass.classLoader
                        arguments = args
                    }
                }
        }
        else -> Fragment()
    }

    override fun layoutId(): Int {
        return R.layout.layout_frame
    }

    override fun initView() {
        addFragment(R.id.frame, createFragment())
    }

}
