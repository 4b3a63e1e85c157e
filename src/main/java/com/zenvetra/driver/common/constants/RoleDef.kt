/*
 * Limits annotated String parameters, fields and functions to the two role strings below; lint
 * checks this, and SOURCE retention keeps the annotation out of compiled classes.
 */
package com.zenvetra.driver.common.constants

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(RoleDef.DRIVER_ROLE, RoleDef.CARRIER_ROLE)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class RoleDef {
    companion object {
        const val DRIVER_ROLE = "DRIVER"
        const val CARRIER_ROLE = "CARRIER"
    }
}
