/*
 * Wraps ARouter for path-based navigation with an optional Bundle and for looking up services.
 * Each navigate variant builds a postcard from the path, adds the extras and calls navigation.
 * Variants without their own callback pass LOGGING_CALLBACK, so route outcomes get logged. The
 * class-based variants use the class's simple name as the path.
 */
package com.zenvetra.driver.common.router

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetra.driver.common.util.DriverLogger

private const val TAG: String = "ARouter"

private fun webActivityPath(url: String): String {
    // The url is appended with no separator, so "?id=1" gives "/web/WebActivity?id=1".
    return "/web/WebActivity$url"
}

object Router {

val LOGGING_CALLBACK: LoggingNavigationCallback = LoggingNavigationCallback()

/**
 * use class simpleName replace path, used short path as possible
 *
 * @param clazz the target class
 */
fun navigateByClass(clazz: Class<*>) {
    val simpleName = clazz.simpleName
    if (simpleName != null) {
        navigateTo(simpleName)
    }
}

fun navigateByClassWithBundle(clazz: Class<*>, bundle: Bundle?) {
    // Same path rule as navigateByClass, but the bundle is passed and LOGGING_CALLBACK is given
    // explicitly.
    navigate(clazz.simpleName, bundle, null, LOGGING_CALLBACK)
}

fun navigateTo(path: String) {
    navigateToWithBundle(path, null)
}

fun navigateToWithBundle(path: String, bundle: Bundle?) {
    navigate(path, bundle, null, LOGGING_CALLBACK)
}

/**
 * The requestCode is handed to ARouter's navigation, which starts the target for result only when
 * it is non-negative and the activity is not null.
 */
fun navigateForResult(path: String, bundle: Bundle?, activity: Activity?, requestCode: Int) {
    navigateWithCallback(path, bundle, activity, requestCode, LOGGING_CALLBACK)
}

fun navigateWithCallback(path: String, extraParams: Bundle?, activity: Activity?, requestCode: Int = -1, callback: NavigationCallback) {
    ARouter.getInstance().build(path).with(extraParams).navigation(activity, requestCode, callback)
}


fun navigate(path: String, extraParams: Bundle? = null, activity: Activity? = null, callback: NavigationCallback? = LOGGING_CALLBACK) {
    // With a null activity, ARouter starts the target from the context it was initialized with.
    ARouter.getInstance().build(path).with(extraParams).navigation(activity, callback)
}


/**
 * 调用自动注入的 service
 * @param service Class<? extends T>
 * @return T
 */
fun <T> getService(service: Class<out T>?): T {

    // Logs the fixed text "jumpService" on every lookup, whatever the service.
    DriverLogger.debugTagged(TAG,"jumpService")
    // Returns the provider ARouter has registered for the class, cast to T without a check.
    return ARouter.getInstance().navigation(service)
}
}
