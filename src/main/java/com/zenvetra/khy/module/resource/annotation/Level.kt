/*
 * Source-only marker for parameters, fields and functions, with int constants 0, 1 and 2; no
 * annotation survives compilation.
 */
package com.zenvetra.khy.module.resource.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Level {
    companion object {
        const val LEVEL_ONE = 1
        const val LEVEL_ZERO = 0
        const val LEVEL_TWO = 2
    }
}
