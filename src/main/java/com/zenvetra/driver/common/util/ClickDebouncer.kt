/*
 * Filters repeated taps using two shared fields, the last accepted view id and the last accepted
 * click time, so every caller in the app is gated by the same state.
 */
package com.zenvetra.driver.common.util

import android.view.View
import kotlin.math.abs

/**
 * 点击事件防抖动工具类
 *
 */
object ClickDebouncer {
    private var lastViewId = 0

    private var lastClickTime = 0L

    private const val DEBOUNCE_MILLIS = 1000

    /**
     * 是否超过点击间隔
     */
    fun isIntervalElapsed(): Boolean {
        val current = System.currentTimeMillis()
        if (abs(current - lastClickTime) >= DEBOUNCE_MILLIS) {
            lastClickTime = current
            return true
        }
        return false
    }


    /**
     * 是否可以点击,防止重复的点击事件
     */
    fun isClickAllowed(v: View): Boolean {
        // A different view passes at once without resetting the timer, but the same view must wait
        // 1000 ms: accepted at 5000, rejected at 5600, accepted at 6100.
        return if (v.id != lastViewId) {
            lastViewId = v.id
            true
        } else {
            isIntervalElapsed()
        }
    }

    /**
     * 是否在点击间隔内
     */
    fun isWithinInterval(): Boolean {
        return !isIntervalElapsed()
    }

    /**
     * 是否快速点击, true 为快速点击，false 非快速点击
     */
    fun isRapidClick(v: View): Boolean {
        return !isClickAllowed(v)
    }
}
