package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.e_2

interface LoadMoreListener : e_2 {

    /**
     * b forwards to loadMore, so implementers only write loadMore.
     */
    override fun b(refreshLayout: f_2) {
        loadMore()
    }

    /**
     * 加载更多时的回调函数
     */
    fun loadMore()
}
