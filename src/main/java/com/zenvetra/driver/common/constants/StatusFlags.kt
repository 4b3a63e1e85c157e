/*
 * Limits annotated Int parameters, fields and functions to FLAG_FIRST or FLAG_SECOND, as a
 * lint-only check, since the annotation is dropped after compilation.
 */
package com.zenvetra.driver.common.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(StatusFlags.FLAG_FIRST, StatusFlags.FLAG_SECOND)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class StatusFlags {
    companion object {
        /**
         * The values are distinct bits, but the IntDef does not set flag = true, so lint accepts
         * each one alone rather than an OR of both.
         */
        const val FLAG_FIRST = 0x1
        const val FLAG_SECOND = 0x2
    }
}
