/*
 * Declares a single callback that hands a code string and three integers to the implementer.
 */
package com.zenvetra.driver.module.home.adapter

interface OnCodeSelectListener {

    fun onCodeSelect(code: String, position: Int, type: Int, index: Int)
}
