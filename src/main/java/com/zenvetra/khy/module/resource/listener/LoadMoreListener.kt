package com.zenvetra.khy.module.resource.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

interface LoadMoreListener : OnLoadMoreListener {

    /**
     * onLoadMore(layout) forwards to onLoadMore(), so implementers only write onLoadMore().
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    /**
     * 加载更多时的回调函数
     */
    fun onLoadMore()
}
