package com.zenvetra.khy.module.resource.listener

/**
 * Both methods are abstract, so implementers must handle show and hide.
 */
interface PopupCallback {
    fun onShow()

    fun onHide()
}
