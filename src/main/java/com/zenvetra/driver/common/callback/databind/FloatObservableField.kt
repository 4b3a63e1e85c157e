/*
 * Float data-binding field whose get() reads a null value as 0f.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class FloatObservableField(value: Float = 0f) : ObservableField<Float>(value) {
    override fun get(): Float {
        return super.get() ?: 0f
    }
}
