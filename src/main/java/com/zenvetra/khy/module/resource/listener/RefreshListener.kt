package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * onRefresh(layout) forwards to onRefresh() and onLoadMore(layout) to onLoadMore(), so implementers write only these two.
 */
interface RefreshListener : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    /**
     * 刷新时的回调函数
     */
    fun onRefresh()

    /**
     * 加载更多时的回调函数
     */
    fun onLoadMore()
}
