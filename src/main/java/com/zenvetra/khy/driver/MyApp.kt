/*
 * Sets up the app process. Construction registers default SmartRefreshLayout header and footer
 * creators. onCreate sets the launcher logo and, in the main process only, runs initSdks, which
 * starts X5Initer, the location SDK and the startup task setup around TaskRegistry. The class also
 * hands the picture library an engine factory backed by GlideImageLoader and gives CameraX the
 * Camera2 default config.
 */
package com.zenvetra.khy.driver

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.smallbuer.jsbridge.core.X5Initer
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ProcessNameReader
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.khy.module.resource.fragment.GlideImageLoader
import com.zenvetra.khy.module.resource.task.TaskRegistry
import f.d.a.a.d_2

/**
 * Implementing IApp and CameraXConfig.Provider lets the picture library and CameraX get the
 * context, image engine and camera config from this object.
 */
class MyApp : BaseApplication(), IApp, CameraXConfig.Provider {

    /**
     * Runs when the application object is constructed, before onCreate, so every
     * SmartRefreshLayout created afterwards gets ClassicsHeader and ClassicsFooter by default.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            return@setDefaultRefreshHeaderCreator ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            return@setDefaultRefreshFooterCreator ClassicsFooter(context)
        }
    }

    /**
     * Called only from onCreate in the main process. X5Initer uses BaseApplication.context, and
     * the location SDK gets this application.
     */
    private fun initSdks() {
        X5Initer.init(BaseApplication.context)
        //初始化定位SDK
        LocationOpenApiProxy.initSdk(this)
        // Every list below contains "task_init_app". The names are plain strings, so renaming a
        // task means changing each occurrence here.
        d_2.g(
            d_2.e(
                d_2.h(
                    d_2.d(f.d.a.a.b.c()) {
                        true
                    }
                ) { TaskRegistry() }.d(
                    "task_init_app",
                    "task_mmkv",
                    "task_arouter"
                )
            ) {
                //任务依赖关系
                d_2.f(
                    "task_init_app",
                    "task_mmkv"
                )
                d_2.f(
                    "task_init_app",
                    "task_arouter"
                )
                d_2.f(
                    "task_init_app", "task_js_bridge",
                    "task_register_activity", "task_xlog",
                    "task_autoSize", "task_bugly",
                    "task_register_network_service", "task_ge_tui",
                    "task_keep_live", "task_live_event_bus",
                    "task_umeng"
                )
                arrayOf("task_init_app")
            }
        )
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine {
        return object : PictureSelectorEngine {
            override fun createEngine(): ImageEngine {
                // The !! throws NullPointerException when the library asks for an engine and
                // getInstance returns null.
                return GlideImageLoader.getInstance()!!
            }

            override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> {
                return object : OnResultCallbackListener<LocalMedia> {
                    @SuppressLint("LongLogTag")
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        val sb = StringBuilder()
                        sb.append("PictureSelector onResult:").
                        append(result?.size)
                        sb.toString()
                    }

                    @SuppressLint("LongLogTag")
                    override fun onCancel() {
                    }
                }
            }
        }
    }

    override fun getAppContext(): Context {
        return this
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onCreate() {
        super.onCreate()

        // Set before the process check, so every process of the app has the logo id.
        BaseApplication.appLogoResId = R.mipmap.ic_launcher
        DriverLogger.debugTagged(tag, "$className::package name = $packageName")

        // Only the process whose name equals the package name runs initSdks. Any process whose
        // name differs skips it.
        val processName = ProcessNameReader.readProcessName(android.os.Process.myPid())
        if (processName == packageName) {
            initSdks()
        }
    }
}
