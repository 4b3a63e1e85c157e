/*
 * A function object that builds a new RegionPresenter on each call, usable as a lazy initializer.
 */
package com.zenvetra.driver.module.home.fragment

import com.zenvetra.driver.module.home.presenter.RegionPresenter

internal object FilterDataFactory : () -> RegionPresenter {

    override fun invoke(): RegionPresenter {
        return RegionPresenter()
    }
}
