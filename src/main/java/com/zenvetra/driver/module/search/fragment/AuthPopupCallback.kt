/*
 * Handles the two buttons of an authentication popup: confirm opens the web URL in the popup data
 * and dismisses popup, and cancel dismisses popupCopy and then popup.
 */
package com.zenvetra.driver.module.search.fragment

import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.model.BasePopupData

class AuthPopupCallback(
    private val popup: AuthenticationPopup,
    private val popupCopy: AuthenticationPopup,
    private val data: BasePopupData
) : PopupCallback {
    /**
     * Only popup is dismissed here; popupCopy stays as it is.
     */
    override fun onConfirm() {
        WebUrls.jumpWebPage(data.webUrl)
        popup.dismiss()
    }

    override fun onCancel() {
        popupCopy.dismiss()
        popup.dismiss()
    }
}
