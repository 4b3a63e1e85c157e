package com.zenvetra.khy.module.resource.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.a0.g_2

/**
 * Keeps its own shared timer, separate from the one in ChildClickListener.
 */
abstract class ItemClickListener<T> @JvmOverloads constructor(private val intervalTime: Int = 500) : g_2 {

    companion object {
        /**
         * This timer is shared by all instances, so a click in any list blocks clicks in the
         * others for intervalTime milliseconds.
         */
        private var lastClickTime: Long = 0L
    }

    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (Math.abs(currentTime - lastClickTime) >= intervalTime) {
            lastClickTime = currentTime
            @Suppress("UNCHECKED_CAST")
            onThrottledClick(adapter.K0() as MutableList<T>, position)
        }
    }

    abstract fun onThrottledClick(list: List<T>, position: Int)
}
