/*
 * Gives the driver tab presenter the tag "driver", read from roleName on each access.
 */
package com.zenvetra.driver.module.home.mycenter.driver

import com.zenvetra.driver.module.home.presenter.HomeTabPresenter

class DriverRole : HomeTabPresenter() {
    override val tag: String
        get() = roleName

    private val roleName = "driver"

}
