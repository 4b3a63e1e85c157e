/*
 * Source-only marker for parameters, fields and functions, with int constants 0 and 1; it is
 * dropped at compile time.
 */
package com.zenvetra.khy.module.resource.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Flag {
    companion object {
        const val FLAG_ZERO = 0
        const val FLAG_ONE = 1
    }
}
