/*
 * Builds the fleet owner's personal-center menu. onStart passes the row ids in display order to
 * buildEntities, and the fleet row gets a blank status and item type 8. onItemClick runs the base
 * handling before opening the fleet or contract web page for a matching position.
 */
package com.zenvetra.driver.module.home.mycenter.fleet

import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.presenter.MyCenterPresenter
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

class FleetCenter: MyCenterPresenter() {
    override fun statusTextFor(nameId: Int,userLoginData: UserLoginData?): String {
        if (nameId == R.string.my_fleet)
            // The fleet row shows no status text, and no updateStatuses override fills one in
            // later.
            return ""
        return super.statusTextFor(nameId,userLoginData)
    }

    override fun itemTypeFor(nameId: Int): Int {
        // Type 8 applies to the fleet row alone; other ids keep the base type.
        return if (nameId == R.string.my_fleet) 8 else super.itemTypeFor(nameId)
    }

    override fun onStart() {
        val entities = arrayListOf<Int>()
        entities.add(R.string.my_center_header)
        entities.add(R.string.my_center_space)
        entities.add(R.string.my_balance)
        entities.add(R.string.my_center_space_line)
        entities.add(R.string.my_bank_card)
        entities.add(R.string.my_center_space)
        entities.add(R.string.my_fleet)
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
                WebUrls.jumpWebPage("fleeter_fleet")
                return
            }
        }
        map[R.string.my_contract]?.let {
            if (position == it){
                // A null or false driverContract opens the contract signing page.
                if (driverInfo.driverContract == true) {
                    // 合同管理
                    WebUrls.jumpWebPage("mine_contract_online")
                } else {
                    // 签订司机合同
                    WebUrls.jumpWebPage("my_contract")
                }
            }
        }
    }


}
