/*
 * Shows a service list. The view model is bound to the layout, loadServices is started in
 * initData, and each emission of serviceList is handed to the adapter below a fixed header. Item
 * clicks go to the view model's itemClickListener.
 */
package com.zenvetra.driver.module.home.fragment

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.service.ServiceAdapter
import com.zenvetra.driver.module.home.binding.ServiceBinding
import com.zenvetra.driver.module.home.model.ServiceData
import com.zenvetra.driver.module.home.viewmodel.ServiceViewModel
import com.zenvetra.khy.module.resource.widget.RecyclerDividerDecoration

/**
 * 服务Fragment
 */
class ServiceFragment : BaseFragment<ServiceViewModel, ServiceBinding>() {

    /**
     * Lazy, so mViewModel is first read when initData sets the adapter, not at construction.
     */
    private val serviceAdapter: ServiceAdapter by lazy {
        ServiceAdapter().apply {
            setOnItemClickListener(mViewModel.itemClickListener)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_service
    }

    override fun initData() {
        mDataBinding.serviceData = mViewModel

        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(RecyclerDividerDecoration(requireContext(), 12))
            setHasFixedSize(true)
            // The header is added before the adapter is attached; inflating with a null parent
            // means the header root's XML layout params are not applied.
            adapter = serviceAdapter.apply {
                // 添加列表头部视图
                addHeaderView(
                    LayoutInflater.from(this@ServiceFragment.context)
                        .inflate(R.layout.item_service_header, null, false)
                )
            }

        }

        // Started last, after the list and its adapter are set up.
        mViewModel.loadServices()
    }

    override fun createObserver() {
        mViewModel.serviceList.observe(this, Observer<List<ServiceData>> {
            serviceAdapter.setList(it)
        })
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }

    /**
     * Same status bar setup as the profile page: spacing from statusBarView and dark text.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            statusBarView(mDataBinding.statusBarView)
            statusBarDarkFont(true)
            init()
        }
    }

}
