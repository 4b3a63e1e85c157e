package com.zenvetra.khy.module.resource.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Throttles adapter item clicks. A click reaches onItemClick, with the adapter data cast to a list
 * of T, only if intervalTime ms have passed since the last accepted click.
 */
abstract class ItemClickListener<T> @JvmOverloads constructor(private val intervalTime: Int = 500) : OnItemClickListener {

    companion object {
        private var lastClickTime: Long = 0L
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // Example: with an interval of 500 and the last accepted click at 1000, a click at 1400
        // gives 400 and is dropped, while one at 1500 passes.
        if (Math.abs(currentTime - lastClickTime) >= intervalTime) {
            lastClickTime = currentTime
            @Suppress("UNCHECKED_CAST")
            onItemClick(adapter.data as MutableList<T>, position)
        }
    }

    abstract fun onItemClick(list: List<T>, position: Int)
}
