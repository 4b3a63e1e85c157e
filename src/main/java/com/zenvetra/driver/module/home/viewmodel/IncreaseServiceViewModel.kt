/*
 * Opens the increase-service web page with a server value appended as the s query parameter.
 * fetchTokenAndDispatch requests the server time and passes the result string to a callback, or
 * toasts the error code, message and log on failure. openIncreaseService chooses the test or
 * production URL by build type and opens it with a title bar.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.os.Bundle
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls

class IncreaseServiceViewModel : BaseViewModel() {
    val repository by lazy { ResourceRepository() }
    private val testUrl = "https://webview.test.haulage.example/#/increase-service"
    private val productionUrl = "https://webview.haulage.example/#/increase-service"
    /**
     * Tab index for callers to keep; nothing in this class reads it.
     */
    var currentTab = 0

    private fun fetchTokenAndDispatch(block: (String) -> Unit) {
        requestWithDefaultHandlers(
            requestBlock = { repository.getServerTime() },
            onSuccess = { block(it) },
            onError = { ToastUtils.showShortToast("${it.errCode} ${it.errorMsg} ${it.errorLog}") },
            isShowDialog = false,
        )
    }


    fun openIncreaseService() {
        fetchTokenAndDispatch {
            // The query is appended after the hash, giving e.g. "…/#/increase-service?s=<time>",
            // so it becomes part of the fragment.
            val targetUrl = "${if (UserInfoStore.isDebugBuild()) testUrl else productionUrl}?s=$it"
            WebUrls.jumpWebPage(targetUrl, Bundle().apply {
                putBoolean("show_title", true)
            })
        }
    }
}
