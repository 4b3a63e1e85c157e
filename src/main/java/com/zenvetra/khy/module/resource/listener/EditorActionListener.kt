package com.zenvetra.khy.module.resource.listener

import android.view.KeyEvent
import android.widget.TextView

open class EditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null view yields the text "null", not an empty string.
        return onTextSubmitted(actionId, v?.text.toString())
    }

    /**
     * Returns false by default, leaving the action to the default handling.
     */
    open fun onTextSubmitted(actionId: Int, s: String): Boolean = false
}
