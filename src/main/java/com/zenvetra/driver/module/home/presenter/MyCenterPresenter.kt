/*
 * Builds and maintains the row list for the personal center screen. buildEntities turns a list of
 * string-resource ids into MyCenterEntity rows, choosing the view type, icon and status text per
 * id, and records each id's row position in positionById. Later updates and click handling find
 * rows only through positionById, so an id that is missing from the built list is skipped. Status
 * texts first come from the stored login data and are then refreshed from a DriverBaseInfoVO.
 */
package com.zenvetra.driver.module.home.presenter

import android.os.Bundle
import com.zenvetra.driver.common.base.BasePresenter
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

open class MyCenterPresenter : BasePresenter() {
    /**
     * Rows in display order; filled by buildEntities and changed in place by the update methods.
     */
    val entities = mutableListOf<MyCenterEntity>()
    /**
     * Maps a row's name resource id to its index in the list passed to buildEntities; with
     * duplicate ids the last index wins.
     */
    val positionById = mutableMapOf<Int, Int>()

    // 按条目名称返回列表项的视图类型
    open fun itemTypeFor(nameId: Int): Int =
        when (nameId) {
            // Unlisted names, such as my_car or my_broker, fall to type 1.
            R.string.my_center_header -> 0
            R.string.my_center_space -> 4
            R.string.my_center_rect_top, R.string.my_center_rect_bottom -> 3
            R.string.my_center_line -> 2
            R.string.my_balance,
            R.string.driver_certified,
            R.string.setting,
            R.string.my_fleet,
            -> 5
            R.string.my_bank_card,
            R.string.my_contract,
            R.string.customer_service_center,
            -> 6
            R.string.my_center_space_line -> 7
            else -> 1
        }

    /**
     * Names without a mapping, including the header and spacer rows, get R.drawable.icon_default.
     */
    private fun iconResId(nameId: Int): Int =
        when (nameId) {
            R.string.freight_authorization -> R.mipmap.icon_freight_authorization
            R.string.my_balance -> R.mipmap.icon_my_balance
            R.string.driver_certified -> R.mipmap.icon_driver_certified
            R.string.my_car -> R.mipmap.icon_my_car
            R.string.my_contract -> R.mipmap.icon_my_contract
            R.string.my_bank_card -> R.mipmap.icon_my_bank_card
            R.string.setting -> R.mipmap.icon_setting
            R.string.customer_service_center -> R.mipmap.icon_customer_service_center

            R.string.my_broker -> R.mipmap.icon_my_broker
            R.string.my_fleet -> R.mipmap.icon_my_fleet
            else -> R.drawable.icon_default
        }

    /**
     * Status text comes from the cached login data. A bank card count of 2 shows "2", while 0 or
     * null shows the add-payment-card text; names not listed get the empty string resource.
     */
    open fun statusTextFor(
        nameId: Int,
        userLoginData: UserLoginData?,
    ): String =
        when (nameId) {
            R.string.driver_certified -> authStatusText(userLoginData?.driverAuthStatus)
            R.string.my_car -> userLoginData?.driverCarNum?.toString() ?: getString(R.string.empty)
            R.string.my_contract -> if (userLoginData?.driverContract == true) getString(R.string.sign_up_now) else getString(R.string.empty)
            R.string.my_bank_card -> {
                val count = userLoginData?.driverBankCardNum
                if (count != null && count > 0) count.toString() else getString(R.string.add_payment_card)
            }
            else -> getString(R.string.empty)
        }

    /**
     * Codes 1, 2 and 3 map to awaiting, verified and failed; null or any other code shows
     * unverified.
     */
    private fun authStatusText(driverAuthStatus: Int?): String =
        when (driverAuthStatus) {
            1 -> getString(R.string.verified_await)
            2 -> getString(R.string.verified)
            3 -> getString(R.string.verified_fail)
            else -> getString(R.string.unverified)
        }

    /**
     * Appends one row per id and uses the id's position in tabName as both the row id and the
     * positionById value, so those indexes match entities only when the list starts empty.
     */
    fun buildEntities(tabName: List<Int>) {
        val userLoginData = UserInfoStore.getUserLoginData()
        tabName.forEachIndexed { index, nameId ->
            val type = itemTypeFor(nameId)
            val iconId = iconResId(nameId)
            val statusName = statusTextFor(nameId, userLoginData)
            positionById[nameId] = index
            entities.add(
                MyCenterEntity(
                    id = index,
                    type = type,
                    iconId = iconId,
                    nameId = nameId,
                    statusName = statusName,
                    userName = userLoginData?.userName,
                    userPhone = userLoginData?.userPhone?.let { phone ->
                        if (phone.isNotBlank() && phone.length >= 7) {
                            // Masks characters 3 to 6 of the phone: "13812345678" becomes
                            // "138****5678". A 7-character number keeps only its first three
                            // characters, and shorter or blank numbers are left as they are.
                            val prefix = phone.substring(0, 3)
                            val suffix = phone.substring(7)
                            "$prefix****$suffix"
                        } else {
                            phone
                        }
                    },
                ),
            )
        }
    }

    fun updateContractStatus(contract: Boolean) {
        // No-op when the contract row was not built.
        positionById[R.string.my_contract]?.let { index ->
            entities[index].statusName = getString(if (contract) R.string.sign_up_now else R.string.empty)
        }
    }

    /**
     * Overwrites statuses from server data. A bank card count of 0 leaves the text from
     * buildEntities in place, and the car row is written only when the truck number text differs.
     */
    open fun updateStatuses(driverBaseInfoVO: DriverBaseInfoVO) {
        positionById[R.string.driver_certified]?.let { index ->
            entities[index].statusName = authStatusText(driverBaseInfoVO.driverAuthVO?.authStatus)
        }

        if (driverBaseInfoVO.bankCardNum > 0) {
            positionById[R.string.my_bank_card]?.let { index ->
                entities[index].statusName = driverBaseInfoVO.bankCardNum.toString()
            }
        }

        positionById[R.string.my_car]?.let { index ->
            if (driverBaseInfoVO.truckNum.toString() != entities[index].statusName) {
                entities[index].statusName = driverBaseInfoVO.truckNum.toString()
            }
        }

        // The header row also gets the real name and the same phone masking as buildEntities.
        positionById[R.string.my_center_header]?.let { index ->
            entities[index].userName = driverBaseInfoVO.realNameAuthVO?.name
            entities[index].userPhone = driverBaseInfoVO.driverPhone.let { phone ->
                if (!phone.isNullOrBlank() && phone.length >= 7) {
                    val prefix = phone.substring(0, 3)
                    val suffix = phone.substring(7)
                    "$prefix****$suffix"
                } else {
                    phone.toString()
                }
            }
        }
    }

    open fun onItemClick(driverBaseInfoVO: DriverBaseInfoVO, position: Int) {
        val balancePosition = positionById[R.string.my_balance]
        // Branches are tried in order, and the first whose recorded position equals the clicked
        // one runs. A name absent from positionById never matches, and positions with no branch do
        // nothing.
        when {
            balancePosition != null && position == balancePosition ->
                WebUrls.jumpWebPage("my_balance")
            positionById[R.string.driver_certified]?.let { it == position } == true ->
                if (driverBaseInfoVO.driverAuthVO == null) {
                    WebUrls.jumpWebPage("driver_auth")
                } else {
                    WebUrls.jumpWebPage("driver_auth_result")
                }
            // Opening the car page needs driverAuthVO to be present; otherwise a certification
            // reminder toast is shown.
            positionById[R.string.my_car]?.let { it == position } == true ->
                if (driverBaseInfoVO.driverAuthVO != null) {
                    WebUrls.jumpWebPage("my_car")
                } else {
                    ToastUtils.showShortToast(getString(R.string.please_perform_driver_certification_first))
                }
            positionById[R.string.my_bank_card]?.let { it == position } == true ->
                WebUrls.jumpWebPage("my_bank")
            positionById[R.string.setting]?.let { it == position } == true -> {
                val bundle = Bundle()
                bundle.putString("phone_number", driverBaseInfoVO.driverPhone)
                Router.navigateToWithBundle("/setting/SettingActivity", bundle)
            }
            positionById[R.string.customer_service_center]?.let { it == position } == true ->
                WebUrls.jumpWebPage("customer_service_center")
            // The broker page opens only for a positive driverId.
            positionById[R.string.my_broker]?.let { it == position } == true ->
                if (driverBaseInfoVO.driverId <= 0) {
                    ToastUtils.showShortToast(getString(R.string.please_perform_driver_certification_first))
                } else {
                    WebUrls.jumpWebPage("mine_broker")
                }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    open fun onStart() {}
}
