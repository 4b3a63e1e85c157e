package com.zenvetra.driver.module.home.fragment.fleet

import com.zenvetra.driver.module.home.fragment.HomeFragment
import com.zenvetra.driver.module.home.mycenter.fleet.FleetRole
import com.zenvetra.driver.module.home.viewmodel.IncreaseServiceViewModel

class FleetHomeFragment : HomeFragment<IncreaseServiceViewModel>() {

    /**
     * Created on the first getHelper() call and reused for this fragment's lifetime.
     */
    private val presenterLazy by lazy { FleetRole() }

    override fun getHelper(): FleetRole = presenterLazy

    override fun initData() {
        // Opens tab 0 when there is no bundle, and also when the key is absent.
        val defaultIndex = bundle?.getInt("main_smooth_index") ?: 0
        val subIndex = bundle?.getInt("main_smooth_sub_index") ?: 0

        val binding = mDataBinding
        // Posted so that setup runs after the current pass on the main thread.
        binding.pageContainer.post {
            getHelper().setup(ensurePager(), requireActivity(), binding.bottomMain, defaultIndex, subIndex, mViewModel)
        }
    }
}
