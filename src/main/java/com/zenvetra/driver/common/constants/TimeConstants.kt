/*
 * Holds millisecond counts for common time units, plus a source-only TimeUnitDef annotation that
 * lets lint limit Int parameters to exactly those counts.
 */
package com.zenvetra.driver.common.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object TimeConstants {
    const val MILLIS_PER_MILLISECOND = 1

    const val MILLIS_PER_SECOND = 1000

    const val MILLIS_PER_MINUTE = 60000

    const val MILLIS_PER_HOUR = 3600000

    /**
     * 24 × 3600000 = 86400000, which still fits in Int.
     */
    const val MILLIS_PER_DAY = 86400000

    @IntDef(
        MILLIS_PER_MILLISECOND,
        MILLIS_PER_SECOND,
        MILLIS_PER_MINUTE,
        MILLIS_PER_HOUR,
        MILLIS_PER_DAY
    )
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class TimeUnitDef
}
