package com.zenvetra.driver.common.base

import androidx.annotation.StringRes
import com.zenvetra.driver.common.router.AppContextProvider

/**
 * Base of the screens' presenters: gives them the app's string resources.
 */
open class BasePresenter {

    fun getString(@StringRes resId: Int): String {
        return AppContextProvider.context.getString(resId)
    }
}
