package com.zenvetra.driver.common.router

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

fun SmartRefreshLayout?.cancelRefreshOrLoad(){
    // A null layout is ignored, so callers need no null check.
    if (this == null) return
    when(state){
        RefreshState.Refreshing -> {
            R()
        }
        RefreshState.Loading -> {
            g()
        }
        else -> {
            R()
            g()
        }
    }
}

fun SmartRefreshLayout?.finishAllRefreshing(){
    if (this == null) return
    when(state){
        RefreshState.Refreshing -> {
            y()
        }
        RefreshState.Loading -> {
            Q()
        }
        else -> {
            // In any other state, both branches run.
            Q()
            cancelRefreshOrLoad()
        }
    }
}

fun SmartRefreshLayout?.finishLoadMoreSafely(hasMore: Boolean){
    if (this == null) return
    // Only hasMore takes the w0(true) path.
    if (hasMore){
        cancelRefreshOrLoad()
        w0(true)
    } else {
        finishAllRefreshing()
    }
}
