/*
 * Error callback that logs an AppException's errorLog as an HttpLog error, then shows its errorMsg
 * as a short toast.
 */
package com.zenvetra.khy.module.resource.ext

import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.http.AppException

internal object HttpErrorLogger : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        DriverLogger.errorTagged("HttpLog", error.errorLog)
        ToastUtils.showShortToast(error.errorMsg)
    }
}
