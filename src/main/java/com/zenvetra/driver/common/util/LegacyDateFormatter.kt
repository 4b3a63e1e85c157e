package com.zenvetra.driver.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * DateTimeFormatUtil's formatting below Android O, where java.time is missing: the same patterns
 * at the same fixed UTC+8 offset.
 */
class LegacyDateFormatter private constructor() {
    companion object {
        val instance: LegacyDateFormatter by lazy { LegacyDateFormatter() }
    }

    fun toFormat(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("GMT+08:00") }

    fun format(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))
}
