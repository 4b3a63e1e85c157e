/*
 * Names the platform permission strings and groups them into arrays for camera with storage,
 * location, and storage alone, plus two request codes to send with such requests.
 */
package com.zenvetra.driver.common.constant

import android.Manifest

const val cameraPermission = Manifest.permission.CAMERA
const val writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
const val readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE
const val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
const val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION

const val requestCodeOne = 2
const val requestCodeTwo = 3

object PermissionConstants {

private val cameraStoragePermissions = arrayOf<String>(
    cameraPermission,
    writeStoragePermission,
    readStoragePermission
)
private val locationPermissions = arrayOf<String>(
    coarseLocationPermission,
    fineLocationPermission
)
private val storagePermissions = arrayOf<String>(
    writeStoragePermission,
    readStoragePermission
)

/**
 * Each getter returns the stored array itself, so a caller that changes its elements changes them
 * for every later caller too.
 */
fun getCameraStoragePermissions(): Array<String> {
    return cameraStoragePermissions
}

fun getLocationPermissions(): Array<String> {
    return locationPermissions
}

fun getStoragePermissions(): Array<String> {
    return storagePermissions
}
}
