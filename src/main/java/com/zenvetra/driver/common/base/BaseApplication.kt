/*
 * Application base that sets SmartRefreshLayout's default classic header and footer at
 * construction and installs MultiDex when the base context attaches. In onCreate it initializes
 * SharedPrefUtils and records AMap privacy consent in every process. The static instance and
 * context are set only when the current process name equals the package name, so they stay unset
 * in any other process.
 */
package com.zenvetra.driver.common.base

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex
import com.amap.api.location.AMapLocationClient
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetra.driver.arouter.appconfig.AppBuildConfigData
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ProcessNameReader
import com.zenvetra.driver.common.util.SharedPrefUtils

@Suppress("StaticFieldLeak")
open class BaseApplication : Application() {
    val className: String = this.javaClass.simpleName
    val tag = "BaseApplication"

    companion object {
        private lateinit var baseApplication: BaseApplication
        lateinit var context: Context
            private set
        var appLogoResId: Int = -1
        var buildConfig: AppBuildConfigData = AppBuildConfigData()

        /**
         * Reading instance or context before onCreate, or in a process other than the main one,
         * throws because the lateinit field is still unset.
         */
        val instance: BaseApplication
            get() = baseApplication
    }

    /**
     * Created on first access and bound to the main looper, so work posted to it runs on the UI
     * thread.
     */
    var mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _ ->
            ClassicsFooter(context)
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate so classes in secondary dex files can load.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        DriverLogger.debugTagged(tag, "${className}::package name = ${packageName}")
        DriverLogger.debugTagged(tag, "${className}::time = ${System.currentTimeMillis()}")

        SharedPrefUtils.init(this)

        val pkgName = packageName
        if (ProcessNameReader.readProcessName(android.os.Process.myPid()) == pkgName) {
            // 仅保存当前进程
            baseApplication = this
            context = applicationContext
        }

        //初始化高德
        AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(applicationContext, true)
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
