/*
 * Builds the driver's personal-center menu and handles the rows only drivers see. onStart hands
 * the row ids, as string resources in display order, to buildEntities. statusTextFor and
 * itemTypeFor customise the fleet row. onItemClick runs the base handling, then routes taps on the
 * fleet and contract rows to web pages. updateStatuses rewrites the fleet row's status from fresh
 * driver info.
 */
package com.zenvetra.driver.module.home.mycenter.driver

import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.presenter.MyCenterPresenter
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

class DriverCenter: MyCenterPresenter() {
    override fun statusTextFor(nameId: Int,userLoginData: UserLoginData?): String {
        if (nameId == R.string.my_fleet)
            // With a null userLoginData the safe call yields null, and toString turns it into the
            // text "null".
            return userLoginData?.fleetNum.toString()
        return super.statusTextFor(nameId,userLoginData)
    }

    override fun itemTypeFor(nameId: Int): Int {
        // Only the fleet row gets type 5; every other id keeps the base class's type.
        return if (nameId == R.string.my_fleet) 5 else super.itemTypeFor(nameId)
    }

    override fun onStart() {
        val entities = arrayListOf<Int>()
        entities.add(R.string.my_center_header)
        entities.add(R.string.my_center_space)
        entities.add(R.string.my_balance)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.my_bank_card)
        entities.add(R.string.my_center_space)
        entities.add(R.string.driver_certified)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.my_car)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.my_fleet)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.my_contract)
        entities.add(R.string.my_center_space)
        entities.add(R.string.setting)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.customer_service_center)
        buildEntities(entities)
    }

    override fun onItemClick(driverInfo: DriverBaseInfoVO, position: Int) {
        super.onItemClick(driverInfo, position)
        val map = positionById
        map[R.string.my_fleet]?.let {
            if (position == it){
                // 车队信息
                if (driverInfo.driverId > 0){
                    WebUrls.jumpWebPage("driver_fleet")
                }else{
                    ToastUtils.showShortToast(getString(R.string.please_perform_driver_certification_first))
                }
                // Returning here skips the contract row check once the fleet row has matched.
                return
            }
        }
        map[R.string.my_contract]?.let {
            if (position == it){
                // A null driverContract counts as unsigned and leads to the signing page.
                if (driverInfo.driverContract == true) {
                    // 合同管理
                    WebUrls.jumpWebPage("mine_contract_online")
                } else {
                    // 签订司机合同
                    WebUrls.jumpWebPage("my_contract")
                }
                return
            }
        }
    }

    override fun updateStatuses(driverInfo: DriverBaseInfoVO) {
        super.updateStatuses(driverInfo)
        val map = positionById
        map[R.string.my_fleet]?.let {
            (entities[it] as MyCenterEntity).statusName = driverInfo.fleetNum.toString()
        }
    }
}
