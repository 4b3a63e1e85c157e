/*
 * Reads app metadata: the launcher label from the package manager, the package name from the
 * application context, and whether the common module's build type is debug.
 */
package com.zenvetra.driver.common.util

import android.content.Context
import android.content.pm.PackageManager
import com.zenvetra.driver.common.BuildConfig
import com.zenvetra.driver.common.base.BaseApplication

object AppInfoUtils {

    /**
     * 获取程序名称
     */
    fun getAppName(context: Context): String {
        var applicationName = ""
        val packageManager = context.packageManager
        try {
            val applicationInfo = packageManager.getApplicationInfo(
                    context.applicationInfo.packageName, 0)
            // If the package cannot be found, the empty string set above is returned.
            applicationName = packageManager.getApplicationLabel(applicationInfo) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return applicationName
    }

    /**
     * APP包名
     */
    fun getPackageName(): String? {
        return BaseApplication.context.packageName
    }

    /**
     * 判断当前是否为调试版本
     */
    fun isDebugBuild(): Boolean {
        return BuildConfig.BUILD_TYPE == "debug"
    }
}
