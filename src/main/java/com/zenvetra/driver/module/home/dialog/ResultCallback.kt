/*
 * Declares a single callback that receives an integer type and a string code.
 */
package com.zenvetra.driver.module.home.dialog

interface ResultCallback {
    fun onResult(type: Int, code: String)
}
