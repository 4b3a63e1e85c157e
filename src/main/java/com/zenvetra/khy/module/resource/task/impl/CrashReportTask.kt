/*
 * Async task that starts Bugly crash reporting with the app's package name and version, and passes
 * the debug-build flag as the SDK's debug switch.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.tencent.bugly.crashreport.CrashReport
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger

class CrashReportTask (id: String) : BaseAsyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        val strategy = CrashReport.UserStrategy(BaseApplication.context)
        strategy.setAppPackageName(AppInfoUtils.getPackageName())
        // buildConfig is only assigned in ArouterTask.initBuildConfig, so that task must finish
        // first or versionName and buglyAppId are not available.
        strategy.setAppVersion(BaseApplication.buildConfig.versionName)
        CrashReport.initCrashReport(BaseApplication.context, BaseApplication.buildConfig.buglyAppId, AppInfoUtils.isDebugBuild(), strategy)
    }
}
