/*
 * Exception whose message is read from a string resource through the application context each time
 * it is accessed.
 */
package com.zenvetra.driver.common.exception

import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.base.BaseApplication

class PermissionException:Exception() {
    override val message: String?
        get() = BaseApplication.context.getString(R.string.common_please_open_storage_grant)
}
