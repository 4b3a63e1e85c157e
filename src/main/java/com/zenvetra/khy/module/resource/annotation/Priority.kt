/*
 * Source-only marker with ordered int priorities, LOW 0 below MEDIUM 1 below HIGH 2, for
 * parameters, fields and functions.
 */
package com.zenvetra.khy.module.resource.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Priority {
    companion object {
        const val LOW = 0
        const val MEDIUM = 1
        const val HIGH = 2
    }
}
