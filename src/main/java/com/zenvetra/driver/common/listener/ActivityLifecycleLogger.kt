/*
 * Logs every activity lifecycle callback at debug level under one shared tag, writing the
 * activity's simple class name followed by the callback name, such as ::onActivityResumed. Once
 * registered with the Application, it also keeps ActivityStack in step with the activities that
 * exist: each one is added when created and removed when destroyed. The paused, resumed, started,
 * stopped and save-state callbacks only log.
 */
package com.zenvetra.driver.common.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.DriverLogger

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    private val appTag = "app_lifecycle"
    private val className: String = ActivityLifecycleLogger::class.java.simpleName

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityCreated"
        )
        // An activity recreated after a configuration change passes through here again, so the new
        // instance is added as well.
        ActivityStack.addActivity(activity)
    }


    override fun onActivityDestroyed(activity: Activity) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityDestroyed"
        )
        // Pairs with addActivity in onActivityCreated, so each activity leaves the stack when it
        // is destroyed.
        ActivityStack.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityPaused"
        )
    }

    override fun onActivityResumed(activity: Activity) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityResumed"
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivitySaveInstanceState"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityStarted"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        DriverLogger.debugTagged(
            appTag,
            "${activity.javaClass.simpleName}::onActivityStopped"
        )
    }
}
