/*
 * Shows a short toast of any object's toString() text with the application context, and skips text
 * that is empty or only whitespace.
 */
package com.zenvetra.driver.common.util

import android.widget.Toast

import com.zenvetra.driver.common.base.BaseApplication

object ToastHelper {
    fun showToast(obj: Any) {
        val msg = obj.toString()
        if (msg.isNotBlank()) {
            msg.toString()
            Toast.makeText(
                BaseApplication.context,
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
