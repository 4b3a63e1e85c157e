/*
 * Adapts two lambdas to the popup's click listener. Each button runs its lambda first and then
 * dismisses the popup, so a lambda still sees it open.
 */
package com.zenvetra.khy.driver.ext

import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.listener.PopupCallback as PopupClickListener

class PopupCallback(
    private val cancel: () -> Unit,
    private val popup: AuthenticationPopup,
    private val sure: () -> Unit
) : PopupClickListener {
    override fun onConfirm() {
        sure.invoke()
        popup.dismiss()
    }

    override fun onCancel() {
        cancel.invoke()
        popup.dismiss()
    }

}
