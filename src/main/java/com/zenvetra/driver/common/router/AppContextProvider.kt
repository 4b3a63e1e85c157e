/*
 * Extension helpers that get arrays, colors and drawables through the application-wide context,
 * plus view helpers for throttled clicks and visibility. appContext is read once from
 * BaseApplication when this file's class initializes, so BaseApplication.context must be set
 * before any of these helpers first runs.
 */
package com.zenvetra.driver.common.router

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import com.zenvetra.driver.common.base.BaseApplication

val appContext: Context = BaseApplication.context

object AppContextProvider {
    val context: Context get() = appContext
}

/**
 * A null resource id gives an empty array instead of a lookup.
 */
fun Context.getStringArrayRes(@ArrayRes res: Int?): Array<String> {
    return if (res != null) {
        resources.getStringArray(res)
    } else arrayOf()
}

fun Context.getIntArrayRes(@ArrayRes res: Int?): IntArray {
    return if (res != null) {
        resources.getIntArray(res)
    } else intArrayOf()
}

fun TextView.setTextColorRes(resId: Int) {
    setTextColor(
        ContextCompat.getColor(
            appContext, resId
        )
    )
}

fun View.setBackgroundDrawableRes(redId: Int) {
    val drawable = appContext.getDrawable(redId)
    if (drawable != null) {
        // The bounds are set to the drawable's minimum size. The background is assigned even when
        // the drawable is null, which clears it.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }
    background = drawable
}

fun View.setBackgroundColorRes(colorId: Int) {
    setBackgroundColor(
        ContextCompat.getColor(
            appContext, colorId
        )
    )
}

fun View.setSafeClickListener(action: () -> Unit) {
    // Each call makes its own lastClickTime captured by the listener, so throttling is per view.
    // After a click at time t, a click at t+300 ms is dropped and one at t+600 ms runs.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        val interval = 500
        if (Math.abs(now - lastClickTime) < interval) {
            return@setOnClickListener
        }
        lastClickTime = now
        action()
    }
}

fun View.setVisibleOrGone(visibility: Boolean) {
    this.visibility = if (visibility) View.VISIBLE else View.GONE
}
