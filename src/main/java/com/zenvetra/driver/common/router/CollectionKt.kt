/*
 * Joins each element's toString() with no separator; an empty list gives an empty string.
 */
package com.zenvetra.driver.common.router

/**
 * 项目拓展
 */
fun <T> List<T>.concatElements(): String {
    var result = ""
    if (this.isEmpty()) return result
    for (item in this) {
        result += item.toString()
    }
    return result
}
