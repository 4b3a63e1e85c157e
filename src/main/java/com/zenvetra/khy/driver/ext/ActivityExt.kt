/*
 * Fragment helpers for two jobs. One shows an AuthenticationPopup wired through PopupCallback. The
 * other merges a paged API result into a BaseQuickAdapter while ending the SmartRefreshLayout's
 * current refresh or load-more state. Each finish call is chosen from that state, and the
 * no-more-data variants are used once the response reports no further pages.
 */
package com.zenvetra.khy.driver.ext

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup

/**
 * Does nothing if the popup is already showing. The default cancel only dismisses, and
 * PopupCallback dismisses again after either callback.
 */
fun Fragment.showPopupWindow(
    dialog: AuthenticationPopup,
    sure: () -> Unit,
    cancel: () -> Unit = { dialog.dismiss() }
) {
    if (!dialog.isShowing) {
        dialog.setListener(PopupCallback(cancel = cancel, popup = dialog, sure = sure))
        dialog.showPopupWindow()
    }
}

/**
 * 更新列表数据
 * @param emptyId 列表为空时传给适配器的资源 id
 */
fun <T> Fragment.updateData(
    result: ApiPagerResponse<T>,
    smartRefreshLayout: SmartRefreshLayout,
    adapter: BaseQuickAdapter<T, *>,
    emptyId: Int,
) {

    // This is the adapter's own list. It is changed in place and then passed back through setList,
    // so the refresh and append below both work on it.
    val holder = adapter.data

    // The empty view is set here when the adapter holds no items and the first page came back
    // empty. It then returns early, so nothing is added.
    if (holder.isNullOrEmpty() && result.isEmpty() && result.isFirstPage()) {
        adapter.setEmptyView(emptyId)
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
            RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
            else -> {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
            }
        }
        return
    }

    // A first page replaces everything already shown (a pull-to-refresh), while later pages are
    // appended after the existing items.
    if (result.isFirstPage()) {
        holder.clear()
    }
    // While more pages remain, the active refresh or load is finished and load-more is switched
    // back on, since the no-more-data path may have disabled further loading.
    if (result.hasMore()) {
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
            RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
            else -> {
                smartRefreshLayout.finishRefresh()

                smartRefreshLayout.finishLoadMore()
            }
        }
        smartRefreshLayout.setEnableLoadMore(true)
    } else {
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.finishLoadMoreWithNoMoreData()
            RefreshState.Refreshing -> smartRefreshLayout.finishRefreshWithNoMoreData()
            else -> {
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
                // The state is read again after finishLoadMoreWithNoMoreData, and whichever
                // refresh or load is still reported is finished too.
                when (smartRefreshLayout.state) {
                    RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
                    RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
                    else -> {
                        smartRefreshLayout.finishRefresh()

                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }
    holder.addAll(result.records)
    adapter.setList(holder)
    // This covers an empty first page arriving while the adapter still held items: the clear above
    // leaves the list empty, so the empty view is set here.
    if (holder.isEmpty()) adapter.setEmptyView(emptyId)
}
