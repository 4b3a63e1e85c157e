/*
 * Shows the popup only when it is not already showing, routing both buttons through PopupCallback.
 */
package com.zenvetra.khy.driver.ext

import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup

fun AuthenticationPopup.show(
    sure: () -> Unit,
    cancel: () -> Unit
) {
    if (!isShowing) {
        this.setListener(PopupCallback(cancel = cancel, popup = this, sure = sure))
        this.showPopupWindow()
    }
}
