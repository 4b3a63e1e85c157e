/*
 * String data-binding field whose get() reads a null value as an empty string, never null.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String {
        return super.get() ?: ""
    }
}
