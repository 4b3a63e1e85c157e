package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.arouter.buildConfig.IAppBuildConfigProvider
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.khy.module.resource.http.ApiConfig
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ArouterTask (id: String) : BaseSyncTask(id) {
    private val routeTables = listOf(
        "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi",
        "ARouter\$\$Root\$\$app", "ARouter\$\$Providers\$\$app"
    )
    private val registerRouteTable = LogisticsCenter::class.java
        .getDeclaredMethod("register", String::class.java).apply { isAccessible = true }

    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        // The three debug switches run only in debug builds and come before ARouter.init receives
        // the application.
        if (AppInfoUtils.isDebugBuild()) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        // ARouter finds its route tables by scanning the APK's dex files, which this host does not
        // have: they are registered by name before init, as ARouter's register plugin does.
        routeTables.forEach { registerRouteTable.invoke(null, "com.alibaba.android.arouter.routes.$it") }
        ARouter.init(BaseApplication.instance)
        initBuildConfig()
    }


    /**
     * Assigns BaseApplication.buildConfig, which CrashReportTask reads. URL manager debug output
     * follows the build type, and ApiConfig.baseUrl becomes its base for advanced mode.
     */
    private fun initBuildConfig() {
        val provider = Router.getService(IAppBuildConfigProvider::class.java)
        val buildConfig = provider.getBuildConfig()
        DriverLogger.debugTagged(tag,  "$simpleName::${JsonUtils.toJson(buildConfig)}")
        BaseApplication.buildConfig = buildConfig
        RetrofitUrlManager.getInstance().setDebug(AppInfoUtils.isDebugBuild())
        RetrofitUrlManager.getInstance().startAdvancedModel(ApiConfig.baseUrl)
    }
}
