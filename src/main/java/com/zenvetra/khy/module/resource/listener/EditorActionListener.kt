/*
 * Passes the action id and the field's text to a String overload, which returns false unless
 * overridden.
 */
package com.zenvetra.khy.module.resource.listener

import android.view.KeyEvent
import android.widget.TextView

interface EditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null view gives the string "null" here, because toString on null returns that.
        return onEditorAction(actionId, v?.text.toString())
    }

    fun onEditorAction(actionId: Int, s: String): Boolean = false
}
