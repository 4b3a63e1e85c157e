package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as SmartRefreshListener

interface OnRefreshListener : SmartRefreshListener {

    /**
     * onRefresh(layout) forwards to onRefresh(), so implementers only write onRefresh().
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * 刷新时的回调函数
     */
    fun onRefresh()
}
