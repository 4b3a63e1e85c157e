/*
 * Source-only marker for parameters, fields and functions whose constants run 0 through 3; with
 * SOURCE retention nothing can read it at runtime.
 */
package com.zenvetra.khy.module.resource.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Policy {
    companion object {
        const val POLICY_ZERO = 0
        const val POLICY_ONE = 1
        const val POLICY_TWO = 2
        const val POLICY_THREE = 3
    }
}
