/*
 * Declares a single no-argument click callback for implementers to handle.
 */
package com.zenvetra.driver.common.base

interface BaseClick {
    fun onClick()
}
