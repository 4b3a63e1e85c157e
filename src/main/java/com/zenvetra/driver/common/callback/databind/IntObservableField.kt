/*
 * Int data-binding field whose get() reads a null value as 0.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int {
        return super.get() ?: 0
    }
}
