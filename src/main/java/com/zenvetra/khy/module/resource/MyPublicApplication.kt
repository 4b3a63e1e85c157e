/*
 * Application class that, after the base setup, logs the package name and runs the startup task
 * setup only in the process whose name equals the package name.
 */
package com.zenvetra.khy.module.resource

import android.os.Process
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ProcessNameReader
import com.zenvetra.khy.module.resource.task.TaskRegistry
import f.d.a.a.b
import f.d.a.a.d
import f.d.a.a.e
import f.d.a.a.f
import f.d.a.a.g
import f.d.a.a.h

class MyPublicApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        DriverLogger.debugTagged(tag, "$className::package name = $packageName")
        val pkg = packageName
        // When readProcessName yields any other name or null, initTasks is skipped in that
        // process.
        val procName = ProcessNameReader.readProcessName(Process.myPid())
        // 仅在主进程中初始化启动任务
        if (procName == pkg) {
            initTasks()
        }
    }

    private fun initTasks() {
        // The chain is given a debug-build check, a lambda that creates a fresh TaskRegistry, and
        // task names as plain strings, so the compiler does not catch a misspelled name.
        b.c()
                .d { AppInfoUtils.isDebugBuild() }
                .h { TaskRegistry() }
                .d("task_init_app", "task_mmkv", "task_arouter")
                .e {
                    "task_init_app".f("task_mmkv")
                    "task_init_app".f("task_arouter")
                    "task_init_app".f(
                            "task_js_bridge",
                            "task_register_activity",
                            "task_xlog",
                            "task_autoSize",
                            "task_bugly",
                            "task_register_network_service",
                            "task_ge_tui",
                            "task_keep_live",
                            "task_live_event_bus"
                    )
                    // As the lambda's last expression, this array is the value the e block
                    // returns.
                    arrayOf("task_init_app")
                }
                .g()
    }
}
