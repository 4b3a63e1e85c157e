/*
 * Reads values from the app's manifest meta-data. The ApplicationInfo is fetched once with
 * GET_META_DATA on first use and then reused by both getters.
 */
package com.zenvetra.driver.common.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.zenvetra.driver.common.base.BaseApplication

object AppMetaData {

    /**
     * get app's meta-data from AndroidManifest.xml
     */
    fun getMetaDataInt(name: String): Int? {
        // Returns 0 when the key is absent, and null only when the application info or its
        // meta-data bundle is null.
        return getApplicationInfo()?.metaData?.getInt(name, 0)
    }

    /**
     * get app's meta-data from AndroidManifest.xml
     */
    fun getMetaDataString(name: String): String? {
        DriverLogger.logBundle(getApplicationInfo()?.metaData)
        // Logs the whole bundle on every call, and returns an empty string when the key is absent.
        return getApplicationInfo()?.metaData?.getString(name, "")
    }

    /**
     * lazy 初始化
     */
    private val applicationInfoLazy by lazy {
        // If the context is null on first access, lazy keeps that null result for every later
        // call.
        BaseApplication.context?.let { context ->
            context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
    }

    /**
     * get ApplicationInfo
     */
    private fun getApplicationInfo(): ApplicationInfo? {
        return applicationInfoLazy
    }
}
