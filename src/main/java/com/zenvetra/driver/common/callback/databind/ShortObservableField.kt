/*
 * Short data-binding field whose get() reads a null value as 0.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class ShortObservableField(value: Short = 0) : ObservableField<Short>(value) {
    override fun get(): Short {
        return super.get() ?: 0
    }
}
