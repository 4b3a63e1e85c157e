/*
 * Double data-binding field whose get() reads a null value as 0.0, never null.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class DoubleObservableField(value: Double = 0.0) :
    ObservableField<Double>(value) {
    override fun get(): Double {
        return super.get() ?: 0.0
    }
}
