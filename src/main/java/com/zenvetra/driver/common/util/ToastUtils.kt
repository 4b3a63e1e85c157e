/*
 * Shows messages in three forms, short, centered and long, each through a call on c with the
 * application context.
 */
package com.zenvetra.driver.common.util

import android.view.Gravity
import android.widget.Toast

import com.zenvetra.driver.common.base.BaseApplication

import g.a.a.c

object ToastUtils {

fun showShortToast(message: CharSequence?) {
    // Null, empty or whitespace-only messages show nothing.
    if (!message.isNullOrBlank()) {
        val context = BaseApplication.context
        if (BaseApplication.buildConfig.debug) {
            message.toString()
        }
        message.toString()
        c.G(context, message).show()
    }
}

fun showCenterToast(message: CharSequence?) {
    if (!message.isNullOrBlank()) {
        message.toString()

        // 创建toast
        val toast = c.G(BaseApplication.context, message)
        // The result of c.G may be null here, and then nothing is shown.
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }
}

fun showLongToast(message: CharSequence?) {
    // Only null is skipped, so unlike the other two methods a blank message is still passed on.
    if (message != null) {
        message.toString()
        c.H(BaseApplication.context, message, Toast.LENGTH_LONG).show()
    }
}
}
