package com.zenvetra.khy.module.resource.task.impl

import com.zenvetra.driver.arouter.buildConfig.IAppBuildConfigProvider
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.khy.module.resource.http.ApiConfig
import f.a.a.a.d.a_2
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ArouterTask (id: String) : BaseSyncTask(id) {
    override fun v(name: String) {
        DriverLogger.debugTagged(tag,  "$simpleName::time = ${System.currentTimeMillis()}")
        // The three a_2 calls run only in debug builds and come before a_2.j receives the
        // application.
        if (AppInfoUtils.isDebugBuild()) {
            a_2.q()
            a_2.p()
            a_2.r()
        }
        a_2.j(BaseApplication.instance)
        initBuildConfig()
    }


    /**
     * Assigns BaseApplication.buildConfig, which CrashReportTask reads. URL manager debug output
     * follows the build type, and ApiConfig.baseUrl becomes its base for advanced mode.
     */
    private fun initBuildConfig() {
        val provider = Router.getService(IAppBuildConfigProvider::class.java)
        val buildConfig = provider.buildConfig
        DriverLogger.debugTagged(tag,  "$simpleName::${JsonUtils.toJson(buildConfig)}")
        BaseApplication.buildConfig = buildConfig
        RetrofitUrlManager.getInstance().setDebug(AppInfoUtils.isDebugBuild())
        RetrofitUrlManager.getInstance().startAdvancedModel(ApiConfig.baseUrl)
    }
}
