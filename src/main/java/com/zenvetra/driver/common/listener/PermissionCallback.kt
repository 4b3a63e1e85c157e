/*
 * Receives one permission request's outcome: whether all were granted, plus granted and denied
 * lists.
 */
package com.zenvetra.driver.common.listener

interface PermissionCallback {
    fun onPermissionsResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    )
}
