/*
 * Byte data-binding field whose get() reads a null value as 0.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class ByteObservableField(value: Byte = 0) : ObservableField<Byte>(value) {
    override fun get(): Byte {
        return super.get() ?: 0
    }
}
