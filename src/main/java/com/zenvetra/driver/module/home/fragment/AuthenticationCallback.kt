/*
 * Handles the two buttons of an AuthenticationPopup: confirm passes the popup data's webUrl to
 * WebUrls.jumpWebPage and then closes the popup, while cancel only closes it.
 */
package com.zenvetra.driver.module.home.fragment

import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.model.BasePopupData

class AuthenticationCallback(private val popup: AuthenticationPopup, private val data: BasePopupData) : PopupCallback {
    override fun onConfirm() {
        WebUrls.jumpWebPage(data.webUrl)
        popup.dismiss()
    }

    override fun onCancel() {
        popup.dismiss()
        popup.dismiss()
    }
}
