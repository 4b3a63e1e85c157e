/*
 * Turns a tap on a refuel service entry into opening that provider's web page. The click first
 * makes sure a token exists, then asks the repository for the page address using the item's
 * sp_code and sp_owner_id. It then opens the web activity with options chosen by the returned
 * sp_code, and shows any request failure as a toast.
 */
package com.zenvetra.driver.module.service.refuel2

import android.os.Bundle
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.model.RefuelServiceData

/**
 * The delay is passed unchanged to ItemClickListener; the view model creates this listener with
 * 2000.
 */
class RefuelItemListener(private val viewModel: RefuelViewModel, delay:Int) :
    ItemClickListener<RefuelServiceData>(delay) {
    override fun onItemClick(list: List<RefuelServiceData>, position: Int) {
        // get throws if position is outside the list.
        val item = list.get(position)
        // runAfterLogin fetches the token only when it is empty; if that request fails, no page
        // opens.
        viewModel.runAfterLogin {
            item.apply {
                viewModel.requestWithDefaultHandlers(
                    { viewModel.repository.fetchGasSpAddress("login", sp_code, sp_owner_id, viewModel.token) },
                    onSuccess = {
                        when (it?.sp_code) {
                            "NUCARF" ->
                                Router.navigate("/web/WebActivity", Bundle().apply {
                                    // The branch only matches when sp_code is non-null, so the !!
                                    // cannot throw.
                                    putString("web_url", it!!.page_address)
                                    putParcelable("location", viewModel.location.value)
                                    putBoolean("show_title", true)
                                    putInt("third_h5_request_code", 1004)
                                })
                            "ZHAOYOU" -> {
                                val lat = if (viewModel.location.value!=null) viewModel.location.value!!.userLat.toString() else ""
                                val lng = if (viewModel.location.value!=null) viewModel.location.value!!.userLng.toString() else ""
                                // The coordinates are added as query parameters, so "p?a=1"
                                // becomes "p?a=1&lng=X&lat=Y" and "p" becomes "p?lng=X&lat=Y";
                                // with no location, both values are empty.
                                val webUrl = if (it!!.page_address.contains("?")) "${it.page_address}&lng=${lng}&lat=${lat}" else "${it.page_address}?lng=${lng}&lat=${lat}"
                                Router.navigate("/web/WebActivity", Bundle().apply {
                                    putString("web_url", webUrl)
                                    putParcelable("location", viewModel.location.value)
                                    putBoolean("show_title", false)
                                    putInt("third_h5_request_code", 1004)
                                })
                            }
                            else ->
                                if (it != null) {
                                    // Other providers, including a null sp_code, open with the
                                    // title bar shown; a null result opens nothing.
                                    Router.navigate("/web/WebActivity", Bundle().apply {
                                        putString("web_url", it.page_address)
                                        putParcelable("location", viewModel.location.value)
                                        putBoolean("show_title", true)
                                        putInt("third_h5_request_code", 1004)
                                    })
                                }
                        }
                    },
                    onError = { err ->
                        ToastUtils.showShortToast("${err.errCode} ${err.errorMsg} ${err.errorLog}")
                    },
                    isShowDialog = true
                )
            }
        }
    }
}
