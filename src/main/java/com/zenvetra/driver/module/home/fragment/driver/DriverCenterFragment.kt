/*
 * Builds the driver-role personal center on top of MyCenterFragment. updateDriverInfo turns a
 * DriverBaseInfoVO into the base-info and assistant tile lists, while initData observes the view
 * model. Each driver info emission goes to DriverInfoObserver, which may prompt for driver or
 * truck certification through a single popup slot it owns. The QR code tile only asks the view
 * model to load the phone number; the popup itself is shown when phoneLiveData emits. Tile actions
 * are small callable classes that keep the info object as it was when the lists were built.
 */
package com.zenvetra.driver.module.home.fragment.driver

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.adapter.MineAssistantItem
import com.zenvetra.driver.module.home.adapter.MineBaseInfoItem
import com.zenvetra.driver.module.home.dialog.DriverAuthPopup
import com.zenvetra.driver.module.home.dialog.TruckAuthPopup
import com.zenvetra.driver.module.home.dialog.UserQRCodePopup
import com.zenvetra.driver.module.home.fragment.MyCenterFragment
import com.zenvetra.driver.module.home.model.UserQRCodeData
import com.zenvetra.driver.module.home.viewmodel.auth.DriverPhoneViewModel
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO
import com.zenvetra.khy.module.resource.response.center.DriverContractItem
import razerdp.basepopup.BasePopupWindow

class DriverCenterFragment : MyCenterFragment<DriverPhoneViewModel>() {

    /**
     * Maps the certification status code to a label. Null, or any code other than 1, 2 or 3, falls
     * to the unverified text, so a driver with no auth record reads as unverified.
     */
    private fun getAuthStatusText(driverAuthStatus: Int?): String {
        return when (driverAuthStatus) {
            1 -> getString(R.string.verified_await)  // 待审核
            2 -> getString(R.string.verified)  // 已通过
            3 -> getString(R.string.verified_fail)  // 已驳回
            else -> getString(R.string.unverified)  // 未认证
        }
    }

    /**
     * Shows nothing when no login data is stored. Otherwise the popup combines the stored
     * identity, fleet and name with the phone just delivered by phoneLiveData and a URL from
     * UserInfoStore.buildResultUrl.
     */
    private fun showQrCodePopup(realPhone: String) {
        val userData = UserInfoStore.getUserLoginData()
        if (userData != null) {
            val qrCodeData = UserQRCodeData(
                userIdentity = userData.userIdentity,
                teamName = userData.fleetName,
                userName = userData.userName,
                phone = realPhone,
                qrCode = UserInfoStore.buildResultUrl(),
            )
            UserQRCodePopup(this, qrCodeData).showPopupWindow()
        }
    }

    /**
     * Reacts to each driver info emission with at most one certification prompt. It keeps the
     * fragment to reach its view model and activity.
     */
    class DriverInfoObserver(private val fragment: DriverCenterFragment) :
        Observer<DriverBaseInfoVO> {

        // driverInfoLiveData emits several times per refresh, so the popup on screen is kept to
        // avoid stacking a second one over it.
        private var shownPopup: BasePopupWindow? = null

        override fun onChanged(vo: DriverBaseInfoVO) {
            // A driver without an auth record is asked to certify; a certified driver without a
            // truck is asked to add one. Each prompt stays due until one of its buttons is pressed.
            if (vo.driverAuthVO == null) {
                // The view model flag gates the prompt; both buttons of DriverAuthPopupCallback
                // call setDriverAuthShown(false).
                if (fragment.mViewModel.shouldShowDriverAuth()) {
                    // 检查Activity是否存活
                    fragment.activity?.let { activity ->
                        if (shownPopup?.isShowing != true) {
                            // A popup is created only when the slot is empty or its popup is no
                            // longer showing. shownPopup is shared with the truck branch, so a
                            // visible driver prompt also blocks a truck prompt.
                            val authPopup = DriverAuthPopup(activity)
                            authPopup.setPopupCallback(DriverAuthPopupCallback(authPopup, this))
                            shownPopup = authPopup
                            authPopup.showPopupWindow()
                        }
                    }
                }
            } else if (fragment.mViewModel.shouldShowTruckAuth() && vo.truckNum == 0) {
                // 检查Activity是否存活
                fragment.activity?.let { activity ->
                    if (shownPopup?.isShowing != true) {
                        // Reached only when an auth record exists, shouldShowTruckAuth holds and
                        // truckNum is exactly 0. For example, truckNum 1 never prompts.
                        val truckAuthPopup = TruckAuthPopup(activity)
                        truckAuthPopup.setListener(TruckAuthPopupCallback(truckAuthPopup, this))
                        shownPopup = truckAuthPopup
                        truckAuthPopup.showPopupWindow()
                    }
                }
            }
        }

        /**
         * Handles the driver prompt's buttons. Either choice clears the view model flag and closes
         * the popup; only confirm also opens the driver_auth web page.
         */
        class DriverAuthPopupCallback(
            private val authPopup: DriverAuthPopup,
            private val observer: DriverInfoObserver
        ) : PopupCallback {
            override fun onConfirm() {
                observer.fragment.mViewModel.setDriverAuthShown(false)
                authPopup.dismiss()
                WebUrls.jumpWebPage("driver_auth")
            }

            override fun onCancel() {
                observer.fragment.mViewModel.setDriverAuthShown(false)
                authPopup.dismiss()
            }
        }

        /**
         * Same pattern as the driver prompt, but for the truck flag and the my_car page.
         */
        class TruckAuthPopupCallback(
            private val truckAuthPopup: TruckAuthPopup,
            private val observer: DriverInfoObserver
        ) : PopupCallback {
            override fun onConfirm() {
                observer.fragment.mViewModel.setTruckAuthShown(false)
                truckAuthPopup.dismiss()
                // 跳转页面
                WebUrls.jumpWebPage("my_car")
            }

            override fun onCancel() {
                observer.fragment.mViewModel.setTruckAuthShown(false)
                truckAuthPopup.dismiss()
            }
        }
    }


    override fun initData() {
        super.initData()
        // A new observer is registered with the fragment as lifecycle owner, so its popup slot
        // starts empty.
        mViewModel.driverInfoLiveData.observe(this, DriverInfoObserver(this))

        // 添加手机号LiveData监听
        mViewModel.phoneLiveData.observe(this) { realPhone ->
            showQrCodePopup(realPhone)
        }
    }

    /**
     * Switches the shared header to the driver look: driver tag shown, fleet tag hidden and role
     * text set to the driver team string.
     */
    override fun initView() {
        super.initView()
        val binding = mDataBinding
        binding.driverTagImage.visibility = View.VISIBLE
        binding.fleetTagImage.visibility = View.GONE
        binding.userRoleText.text = getString(R.string.drive_team)
    }

    /**
     * Rebuilds both tile lists from scratch on every call, so the lambdas and action objects hold
     * this driverBaseInfoVO until the next call. Contract data comes from stored login data, not
     * from the info object.
     */
    override fun updateDriverInfo(driverBaseInfoVO: DriverBaseInfoVO) {
        val userData = UserInfoStore.getUserLoginData()
        val driverContractStatus = userData?.driverContractData
        val unSignList = driverContractStatus?.UNSIGN
        val signList = driverContractStatus?.NORMAL
        // A non-empty signed list wins even when unsigned items also exist, and with both null or
        // empty the tile shows "0". For example, NORMAL empty and UNSIGN with two items gives the
        // unsigned label.
        val contractStatus = if (signList.isNullOrEmpty().not()) {
            "已签署"
        } else if (unSignList.isNullOrEmpty().not()) {
            "未签署"
        } else {
            "0"
        }
        baseInfoAdapter.setList(
            mutableListOf(
                MineBaseInfoItem(
                    R.drawable.ic_mine_driver_auth,
                    "司机认证",
                    getAuthStatusText(driverBaseInfoVO.driverAuthVO?.authStatus),
                    action = DriverAuthClickAction(driverBaseInfoVO)
                ),
                MineBaseInfoItem(
                    R.drawable.ic_mine_contract,
                    "我的合同",
                    contractStatus,
                    action = ContractClickAction(unSignList)
                ),
                MineBaseInfoItem(R.drawable.ic_mine_truck, "我的车辆", driverBaseInfoVO.truckNum.toString()) {
                    // The truck page opens only once an auth record exists; otherwise a toast asks
                    // for driver certification.
                    if (driverBaseInfoVO.driverAuthVO != null) {
                        WebUrls.jumpWebPage("my_car")
                    } else {
                        ToastUtils.showShortToast(getString(R.string.please_perform_driver_certification_first))
                    }
                },
                MineBaseInfoItem(R.drawable.ic_mine_team, "我的车队", (userData?.fleetNum ?: 0).toString()) {
                    // The fleet tile is gated on isFirstTime instead of the auth record, yet shows
                    // the same certification toast. A missing fleetNum displays as 0.
                    if (!driverBaseInfoVO.isFirstTime) {
                        WebUrls.jumpWebPage("driver_fleet")
                    } else {
                        ToastUtils.showShortToast(getString(R.string.please_perform_driver_certification_first))
                    }
                }
            )
        )
        // The QR code tile only triggers loadDriverPhone; the popup appears through the
        // phoneLiveData observer set up in initData.
        assistantAdapter.setList(
            mutableListOf(
                MineAssistantItem(R.drawable.ic_lock, "设置密码", RevisePasswordAction(driverBaseInfoVO)),
                MineAssistantItem(R.drawable.ic_phone, "更换手机号", ReplaceBindPhoneAction(driverBaseInfoVO)),
                MineAssistantItem(R.drawable.ic_on_line, "客服中心", CustomerServiceAction),
                MineAssistantItem(R.drawable.ic_qrcode, "我的二维码", {
                    // 获取手机号并显示二维码
                    mViewModel.loadDriverPhone()
                }),
                MineAssistantItem(R.drawable.ic_setting, "设置", SettingAction(driverBaseInfoVO)),
            )
        )
    }

    /**
     * Sends drivers without an auth record to the certification form and those with one to the
     * result page.
     */
    class DriverAuthClickAction(private val driverBaseInfoVO: DriverBaseInfoVO) : () -> Unit {
        override fun invoke() {
            if (driverBaseInfoVO.driverAuthVO == null) {
                WebUrls.jumpWebPage("driver_auth")
            } else {
                WebUrls.jumpWebPage("driver_auth_result")
            }
        }
    }

    /**
     * Opens the mine_contract_online page while unsigned contracts exist, and my_contract
     * otherwise. The list checked is the one captured when the tiles were built.
     */
    class ContractClickAction(private val unSignList: List<DriverContractItem?>?) : () -> Unit {
        override fun invoke() {
            if (unSignList.isNullOrEmpty().not()) {
                WebUrls.jumpWebPage("mine_contract_online")
            } else {
                WebUrls.jumpWebPage("my_contract")
            }
        }
    }

    /**
     * Routes with the captured driverPhone under phone_number, the same key the password and
     * setting actions use.
     */
    class ReplaceBindPhoneAction(private val driverBaseInfoVO: DriverBaseInfoVO) : () -> Unit {
        override fun invoke() {
            Router.navigate("/setting/ReplaceBindPhoneActivity", Bundle().apply {
                putString("phone_number", driverBaseInfoVO.driverPhone)
            })
        }
    }

    class RevisePasswordAction(private val driverBaseInfoVO: DriverBaseInfoVO) : () -> Unit {
        override fun invoke() {
            Router.navigate("/setting/RevisePasswordActivity", Bundle().apply {
                putString("phone_number", driverBaseInfoVO.driverPhone)
            })
        }
    }

    /**
     * Holds no state, so one shared object serves every list rebuild.
     */
    object CustomerServiceAction : () -> Unit {
        override fun invoke() {
            WebUrls.jumpWebPage("customer_service_center")
        }
    }

    class SettingAction(private val driverBaseInfoVO: DriverBaseInfoVO) : () -> Unit {
        override fun invoke() {
            Router.navigate("/setting/SettingActivity", Bundle().apply {
                putString("phone_number", driverBaseInfoVO.driverPhone)
            })
        }
    }


}
