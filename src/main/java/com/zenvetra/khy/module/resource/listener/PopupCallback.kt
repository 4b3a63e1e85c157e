package com.zenvetra.khy.module.resource.listener

/**
 * Both methods are abstract, so implementers must handle confirm and cancel.
 */
interface PopupCallback {
    fun onConfirm()

    fun onCancel()
}
