/*
 * A clickable span that opens the sign_out web page with its title shown, drawn without an
 * underline.
 */
package com.zenvetra.driver.module.setting.fragment

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zenvetra.khy.module.resource.fragment.WebUrls

class ProtocolClickSpan internal constructor() : ClickableSpan() {

    override fun onClick(widget: View) {
        WebUrls.jumpWebPage("sign_out", Bundle().apply {
            putBoolean("show_title", true)
        })
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the underline is turned off, so the colour comes from whatever other span covers
        // the text.
        ds.isUnderlineText = false
    }

}
