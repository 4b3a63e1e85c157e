/*
 * A static check for percent-encoded sequences in a string. The class cannot be instantiated.
 */
package com.zenvetra.khy.module.resource.fragment

class PercentEncodingValidator private constructor() {
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {
        @JvmStatic
        fun hasPercentEncoding(str: String): Boolean {
            for (i in str.indices) {
                // Only the first '%' that has two characters after it decides the result: "%zz%41"
                // gives false and "a%41" gives true.
                if (str[i] == '%' && i + 2 < str.length) {
                    val c: Char = str[i + 1]
                    val c2: Char = str[i + 2]
                    return isHexDigit(c) && isHexDigit(c2)
                }
            }
            return false
        }

        private fun isHexDigit(c: Char): Boolean {
            return '0' <= c && c <= '9' || 'a' <= c && c <= 'f' || 'A' <= c && c <= 'F'
        }
    }
}
