/*
 * Throttles adapter child clicks. A click reaches onChildClick, with the view id and the adapter
 * data cast to a list of T, only if intervalTime ms have passed since the last accepted click.
 */
package com.zenvetra.khy.module.resource.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

abstract class ChildClickListener<T> @JvmOverloads constructor(private val intervalTime: Int = 500) : OnItemChildClickListener {

    companion object {
        /**
         * Kept in the companion, so all instances share one throttle window.
         */
        private var lastClickTime: Long = 0L
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (Math.abs(currentTime - lastClickTime) >= intervalTime) {
            lastClickTime = currentTime
            @Suppress("UNCHECKED_CAST")
            val list = adapter.data as MutableList<T>
            onChildClick(view.id, list, position)
        }
    }

    abstract fun onChildClick(viewId: Int, list: List<T>, position: Int)
}
