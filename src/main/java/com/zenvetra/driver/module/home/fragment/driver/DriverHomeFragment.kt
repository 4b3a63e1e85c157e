/*
 * Driver home screen: HomeFragment is parameterized with IncreaseServiceViewModel and given a
 * DriverRole as helper. initData reads two scroll positions from the fragment's bundle and posts a
 * task to the page container. As a result, helper.initMain runs later on the main thread rather
 * than inside initData, receiving the pager, activity, bottom bar and those positions.
 */
package com.zenvetra.driver.module.home.fragment.driver

import com.zenvetra.driver.module.home.binding.HomeFragmentBinding
import com.zenvetra.driver.module.home.fragment.HomeFragment
import com.zenvetra.driver.module.home.mycenter.driver.DriverRole
import com.zenvetra.driver.module.home.viewmodel.IncreaseServiceViewModel

class DriverHomeFragment : HomeFragment<IncreaseServiceViewModel>() {
    /**
     * Lazy creation means every helper read returns the same DriverRole.
     */
    private val modelLazy by lazy { DriverRole() }
    override val helper: DriverRole
        get() = modelLazy

    /**
     * requireActivity throws if the fragment is detached by the time the posted task runs.
     */
    class HomeSmoothScrollTask(
        private val binding: HomeFragmentBinding,
        private val index: Int,
        private val subIndex: Int,
        private val fragment: DriverHomeFragment
    ) : Runnable {
        override fun run() {
            fragment.helper.initMain(
                tabManager = fragment.ensurePager(),
                activity = fragment.requireActivity(),
                bottomBarLayout = binding.bottomBar,
                smoothIndex = index,
                smoothSubIndex = subIndex,
                viewModel = fragment.mViewModel
            )
        }
    }

    override fun initData() {
        val binding = mDataBinding
        // A null bundle and a missing key both give 0. For example, a bundle with only
        // main_smooth_index 2 yields index 2 and subIndex 0.
        val index = bundle?.getInt("main_smooth_index") ?: 0
        val subIndex = bundle?.getInt("main_smooth_sub_index") ?: 0
        binding.pageContainer.post(
            HomeSmoothScrollTask(
                binding = binding,
                index, subIndex,
                this
            )
        )
    }
}
