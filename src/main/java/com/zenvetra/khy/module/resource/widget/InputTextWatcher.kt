package com.zenvetra.khy.module.resource.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * A TextWatcher whose callbacks do nothing, so a view model overrides only afterTextChanged.
 */
open class InputTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        /**
         * A binding pass puts [watcher] on [views] in place of [old], the one its last pass put
         * there, so watchers don't pile up; a null [watcher] is not added. Returns [watcher], the
         * next pass's [old].
         */
        @JvmStatic
        fun replace(old: InputTextWatcher?, watcher: InputTextWatcher?, vararg views: TextView): InputTextWatcher? {
            for (view in views) {
                old?.let(view::removeTextChangedListener)
                watcher?.let(view::addTextChangedListener)
            }
            return watcher
        }
    }
}
