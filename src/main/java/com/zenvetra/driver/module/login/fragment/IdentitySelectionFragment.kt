/*
 * Screen where the user picks an identity. Each card click tells IdentityViewModel which identity
 * was chosen and then restyles both cards from the view model's identity value. The routed request
 * code is handed to the view model once, in initData.
 */
package com.zenvetra.driver.module.login.fragment

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentIdentitySelectionBinding
import com.zenvetra.driver.module.login.viewmodel.IdentityViewModel
import kotlin.jvm.JvmField

class IdentitySelectionFragment : BaseFragment<IdentityViewModel, FragmentIdentitySelectionBinding>() {
    /**
     * Filled from the "login_request_code" route argument. If the key is absent, 1001 stays.
     */
    @Autowired(name = "login_request_code")
    @JvmField
    var requestCode: Int = 1001

    override fun layoutId(): Int = R.layout.fragment_identity_selection

    override fun isImmersionBarEnable(): Boolean = true

    override fun initData() {
        mDataBinding.viewModel = mViewModel
        // This copies whatever value the field holds right now, so routing injection has to run
        // before initData for the routed value to reach the view model.
        mViewModel.requestCode = requestCode
    }

    /**
     * A value of 1 highlights the driver card and shows its check, and 2 does the same for the
     * fleet card. Any other value leaves both cards grey with no check.
     */
    private fun updateSelectionUi(){
        val identity = mViewModel.identity.get()
        mDataBinding.identityDriverLayout.setBackgroundResource(if (identity == 1) R.drawable.bg_border_0076ff_rect_4 else R.drawable.bg_border_c6c6c6_rect_4)
        mDataBinding.ivCheckDriver.visibility = if (identity == 1) View.VISIBLE else View.GONE
        mDataBinding.identityFleetLayout.setBackgroundResource(if (identity == 2) R.drawable.bg_border_0076ff_rect_4 else R.drawable.bg_border_c6c6c6_rect_4)
        mDataBinding.ivCheckFleet.visibility = if (identity == 2) View.VISIBLE else View.GONE
    }

    override fun initView() {
        mDataBinding.apply {
            identityDriverLayout.setOnClickListener(object : SingleClickListener(){
                override fun singleClick(id: Int) {
                    // updateSelectionUi reads identity after this call, so the two calls must stay
                    // in this order.
                    mViewModel.selectDriverIdentity()
                    updateSelectionUi()
                }

            })
            identityFleetLayout.setOnClickListener(object : SingleClickListener(){
                override fun singleClick(id: Int) {
                    mViewModel.selectCarOwnerIdentity()
                    updateSelectionUi()
                }

            })
        }
    }
}
