package com.zenvetra.driver.common.listener

/**
 * The lists may hold null entries.
 */
interface PermissionCallback {
    fun onPermissionsResult(
        allGranted: Boolean,
        grantedList: List<String?>,
        deniedList: List<String?>
    )
}
