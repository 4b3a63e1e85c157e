/*
 * Drops clicks arriving within intervalTime milliseconds of the last accepted one and passes
 * accepted clicks to singleClick with the view id.
 */
package com.zenvetra.driver.common.listener

import android.view.View
import kotlin.math.abs

/**
 * description      防抖动监听器
 */
abstract class SingleClickListener @JvmOverloads constructor(private val intervalTime: Int = 500) : View.OnClickListener {
    abstract fun singleClick(id: Int = -1)
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // lastTime is shared by all instances: with 500, a click at 1300 after one accepted at
        // 1000 on any view is ignored.
        if (abs(currentTimeMillis - lastTime) >= intervalTime) {
            lastTime = currentTimeMillis
            singleClick(v.id)
        }
    }

    companion object {
        var lastTime: Long = 0
    }
}
