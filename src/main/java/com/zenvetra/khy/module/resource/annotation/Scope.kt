/*
 * Source-only marker for parameters, fields and functions; its constants run 1 to 3, with no zero
 * value.
 */
package com.zenvetra.khy.module.resource.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Scope {
    companion object {
        const val SCOPE_ONE = 1
        const val SCOPE_TWO = 2
        const val SCOPE_THREE = 3
    }
}
