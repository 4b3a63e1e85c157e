package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.g_2

interface OnRefreshListener : g_2 {

    /**
     * a forwards to refresh, so implementers only write refresh.
     */
    override fun a(refreshLayout: f_2) {
        refresh()
    }

    /**
     * 刷新时的回调函数
     */
    fun refresh()
}
