/*
 * Fleet-role home screen that hands its pager, bottom bar and view model to a FleetRole helper,
 * starting on tab indices taken from its arguments.
 */
package com.zenvetra.driver.module.home.fragment.fleet

import com.zenvetra.driver.module.home.fragment.HomeFragment
import com.zenvetra.driver.module.home.mycenter.fleet.FleetRole
import com.zenvetra.driver.module.home.viewmodel.IncreaseServiceViewModel

class FleetHomeFragment : HomeFragment<IncreaseServiceViewModel>() {

    /**
     * Created on the first helper access and reused for this fragment's lifetime.
     */
    private val presenterLazy by lazy { FleetRole() }

    override val helper: FleetRole
        get() = presenterLazy

    override fun initData() {
        // These default to 0 when the bundle is null, and getInt also yields 0 when the key is
        // absent.
        val defaultIndex = bundle?.getInt("main_smooth_index") ?: 0
        val subIndex = bundle?.getInt("main_smooth_sub_index") ?: 0

        val binding = mDataBinding
        // Posted so that initMain runs after the current view pass.
        binding.pageContainer.post {
            helper.initMain(ensurePager(), requireActivity(), binding.bottomBar, defaultIndex, subIndex, mViewModel)
        }
    }
}
