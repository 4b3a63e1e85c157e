package com.zenvetra.khy.driver.ext

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup

fun Fragment.showPopupWindow(
    dialog: AuthenticationPopup,
    sure: () -> Unit,
    cancel: () -> Unit = { dialog.dismiss() }
) {
    // An already visible dialog is left alone, so its current listener is not replaced.
    if (!dialog.isShowing) {
        dialog.listener = PopupCallback(cancel = cancel, popup = dialog, sure = sure)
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

    val holder = adapter.K0()

    // The empty view is set only when the adapter holds no items and the first page came back
    // empty. It then returns early, so nothing is added.
    if (holder.isNullOrEmpty() && result.isEmpty() && result.isFirstPage) {
        adapter.V1(emptyId)
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.g()
            RefreshState.Refreshing -> smartRefreshLayout.R()
            else -> {
                smartRefreshLayout.R()
                smartRefreshLayout.g()
            }
        }
        return
    }

    // The first page replaces existing items, and later pages append to them.
    if (result.isFirstPage) {
        holder.clear()
    }
    if (result.hasMore()) {
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.g()
            RefreshState.Refreshing -> smartRefreshLayout.R()
            else -> {
                smartRefreshLayout.R()

                smartRefreshLayout.g()
            }
        }
        smartRefreshLayout.w0(true)
    } else {
        when (smartRefreshLayout.state) {
            RefreshState.Loading -> smartRefreshLayout.Q()
            RefreshState.Refreshing -> smartRefreshLayout.y()
            else -> {
                smartRefreshLayout.Q()
                when (smartRefreshLayout.state) {
                    RefreshState.Loading -> smartRefreshLayout.g()
                    RefreshState.Refreshing -> smartRefreshLayout.R()
                    else -> {
                        smartRefreshLayout.R()

                        smartRefreshLayout.g()
                    }
                }
            }
        }
    }
    // Records are added only after the refresh state has been handled in every branch.
    holder.addAll(result.records)
    adapter.k2(holder)
}
