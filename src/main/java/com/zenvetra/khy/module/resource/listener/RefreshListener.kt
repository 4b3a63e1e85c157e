package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.h_2

/**
 * a forwards to refresh and b forwards to loadMore, so implementers write only these two.
 */
interface RefreshListener : h_2 {

    override fun a(refreshLayout: f_2) {
        refresh()
    }

    override fun b(refreshLayout: f_2) {
        loadMore()
    }

    /**
     * 刷新时的回调函数
     */
    fun refresh()

    /**
     * 加载更多时的回调函数
     */
    fun loadMore()
}
