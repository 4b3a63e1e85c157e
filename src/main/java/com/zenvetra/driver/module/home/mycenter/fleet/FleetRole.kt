/*
 * Gives the fleet tab presenter the tag "fleet", read from roleName on each access.
 */
package com.zenvetra.driver.module.home.mycenter.fleet

import com.zenvetra.driver.module.home.presenter.HomeTabPresenter

class FleetRole : HomeTabPresenter() {
    override val tag: String
        get() = roleName

    private val roleName = "fleet"

}
