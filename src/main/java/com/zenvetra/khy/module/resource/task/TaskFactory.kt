/*
 * Turns a task name string into a new task object, one implementation class per TaskNames
 * constant. Each call constructs a fresh instance and passes the name through as that task's id,
 * so asking twice for the same name yields two separate objects. Matching is exact string
 * equality, so a misspelled or differently cased name falls to the else branch and gets a_2.m
 * rather than a task. The implementations share BaseApplication state, and that makes order
 * matter: CrashReportTask reads BaseApplication.buildConfig, which only ArouterTask assigns.
 */
package com.zenvetra.khy.module.resource.task

import com.zenvetra.khy.module.resource.task.impl.ActivityCallbackTask
import com.zenvetra.khy.module.resource.task.impl.ArouterTask
import com.zenvetra.khy.module.resource.task.impl.AutoSizeTask
import com.zenvetra.khy.module.resource.task.impl.CrashReportTask
import com.zenvetra.khy.module.resource.task.impl.InitAppTask
import com.zenvetra.khy.module.resource.task.impl.JsBridgeTask
import com.zenvetra.khy.module.resource.task.impl.KeepLiveTask
import com.zenvetra.khy.module.resource.task.impl.LiveEventBusTask
import com.zenvetra.khy.module.resource.task.impl.MmkvTask
import com.zenvetra.khy.module.resource.task.impl.NetworkTask
import com.zenvetra.khy.module.resource.task.impl.PushTask
import com.zenvetra.khy.module.resource.task.impl.UmengTask
import com.zenvetra.khy.module.resource.task.impl.XlogTask
import f.d.a.a.j.a_2
import f.d.a.a.j.b
import f.d.a.a.j.c

object TaskFactory : c {
    override fun a(taskName: String): b {
        // Example: "task_mmkv" gives MmkvTask("task_mmkv"), built with isAsyncTask = false, while
        // "task_xlog" gives XlogTask("task_xlog"), built with isAsyncTask = true.
        return when (taskName) {
            TaskNames.TASK_REGISTER_ACTIVITY -> ActivityCallbackTask(
                taskName
            )
            TaskNames.TASK_XLOG -> XlogTask(taskName)
            TaskNames.TASK_AUTO_SIZE -> AutoSizeTask(taskName)
            // CrashReportTask reads BaseApplication.buildConfig, so the task made for TASK_AROUTER
            // has to run before this one.
            TaskNames.TASK_BUGLY -> CrashReportTask(taskName)
            TaskNames.TASK_GE_TUI -> PushTask(taskName)
            TaskNames.TASK_KEEP_LIVE -> KeepLiveTask(taskName)
            TaskNames.TASK_REGISTER_NETWORK_SERVICE -> NetworkTask(
                taskName
            )
            TaskNames.TASK_MMKV -> MmkvTask(taskName)
            TaskNames.TASK_AROUTER -> ArouterTask(taskName)
            TaskNames.TASK_INIT_APP -> InitAppTask(taskName)
            TaskNames.TASK_JS_BRIDGE -> JsBridgeTask(taskName)
            TaskNames.TASK_LIVE_EVENT_BUS -> LiveEventBusTask(taskName)
            TaskNames.TASK_UMENG -> UmengTask(taskName)
            else -> a_2.m
        }
    }
}
