/*
 * Nullable extensions on SmartRefreshLayout that end a refresh or a load-more according to the
 * layout's current state. A null layout does nothing. finishLoadMoreSafely chooses between the
 * other two, and finishAllRefreshing falls back to cancelRefreshOrLoad.
 */
package com.zenvetra.driver.common.router

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

fun SmartRefreshLayout?.cancelRefreshOrLoad(){
    if (this == null) return
    when(state){
        RefreshState.Refreshing -> {
            finishRefresh()
        }
        RefreshState.Loading -> {
            finishLoadMore()
        }
        else -> {
            // Any state other than Refreshing or Loading finishes both actions.
            finishRefresh()
            finishLoadMore()
        }
    }
}

fun SmartRefreshLayout?.finishAllRefreshing(){
    if (this == null) return
    when(state){
        RefreshState.Refreshing -> {
            finishRefreshWithNoMoreData()
        }
        RefreshState.Loading -> {
            finishLoadMoreWithNoMoreData()
        }
        else -> {
            // Outside Refreshing or Loading, load-more is first marked as having no more data, and
            // then cancelRefreshOrLoad runs against the current state.
            finishLoadMoreWithNoMoreData()
            cancelRefreshOrLoad()
        }
    }
}

fun SmartRefreshLayout?.finishLoadMoreSafely(hasMore: Boolean){
    if (this == null) return
    // Only hasMore takes the setEnableLoadMore(true) path.
    if (hasMore){
        cancelRefreshOrLoad()
        setEnableLoadMore(true)
    } else {
        finishAllRefreshing()
    }
}
