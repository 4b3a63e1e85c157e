/*
 * Data-binding Boolean field whose get() reads a null value as false, never null.
 */
package com.zenvetra.driver.common.callback.databind

import androidx.databinding.ObservableField

class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean {
        return super.get() ?: false
    }
}
