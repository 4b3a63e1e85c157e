/*
 * Turns a millisecond timestamp into display text using one of fifteen fixed patterns, chosen by
 * an integer index into the pattern list. From API 26 the index picks a java.time formatter, built
 * once on first use; below that level the same index picks a pattern string that is passed to
 * LegacyDateFormatter. The public formatMonthDayTime passes index 14, so formatters and PATTERNS
 * must keep the same order.
 */
package com.zenvetra.driver.common.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * 时间格式化工具
 *
 */
object DateTimeFormatUtil {
    /**
     * Each constant is used as an array index into PATTERNS and formatters, so its value, not its
     * name, decides the output format.
     */
    const val PATTERN_FULL_SECONDS = 0

    const val PATTERN_FULL_MINUTES = 1

    const val PATTERN_DATE_SECONDS = 2

    const val PATTERN_DATE_MINUTES = 3

    const val PATTERN_DATE = 4

    const val PATTERN_YEAR_MONTH = 5

    const val PATTERN_YEAR = 6

    const val PATTERN_TIME_SECONDS = 7

    const val PATTERN_TIME_MINUTES = 8

    const val PATTERN_CN_FULL_SECONDS = 9

    const val PATTERN_CN_FULL_MINUTES = 10

    const val PATTERN_CN_DATE = 11

    const val PATTERN_CN_YEAR_MONTH = 12

    const val PATTERN_CN_YEAR = 13

    const val PATTERN_CN_TIME_SECONDS = 14

    private const val PATTERN_CN_TIME_MINUTES = 10

    private const val PATTERN_CN_MONTH_DAY_TIME = 11

    /**
     * Pattern strings for the pre-API-26 path, whose entry order must mirror createFormatters.
     */
    private val PATTERNS = arrayOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy-MM",
            "yyyy",
            "HH:mm:ss",
            "HH:mm",
            "yyyy年MM月dd日HH时mm分ss秒",
            "yyyy年MM月dd日HH时mm分",
            "yyyy年MM月dd日",
            "yyyy年MM月",
            "yyyy年",
            "HH时mm分ss秒",
            "HH时mm分",
            "MM月dd日 HH:mm"
    )

    /**
     * Lazy, so the formatters are created on first use; below API 26 the array stays empty,
     * because only the legacy path runs there and it reads PATTERNS instead.
     */
    private val formatters by lazy { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createFormatters() else emptyArray() }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFormatters(): Array<DateTimeFormatter> {
        return arrayOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy年MM月dd日HH时mm分ss秒").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy年MM月dd日HH时mm分").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy年MM月dd日").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy年MM月").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("yyyy年").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("HH时mm分ss秒").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("HH时mm分").withZone(ZoneId.systemDefault()),
                DateTimeFormatter.ofPattern("MM月dd日 HH:mm").withZone(ZoneId.systemDefault())
        )
    }

    /**
     * 时间戳转换为可读时间
     *
     */
    private fun formatSeconds(seconds: Long, patternType: Int): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
            val formatter = this.formatters[patternType]
            // Dividing by 1000 treats the input as milliseconds, and the wall-clock fields come
            // from a fixed UTC+8 offset; for example, 1000 gives epoch second 1, which formats as
            // 08:00:01 on 1970-01-01.
            LocalDateTime.ofEpochSecond(seconds / 1000L, 0, ZoneOffset.ofHours(8)).format(formatter)
        } else {
            LegacyDateFormatter.instance.format(
                    seconds, LegacyDateFormatter.instance.toFormat(PATTERNS[patternType])
            )
        }
    }


    fun formatMonthDayTime(seconds: Long): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Index 14 selects "MM月dd日 HH:mm", which shows month, day, hours and minutes.
            formatSeconds(seconds, PATTERN_CN_TIME_SECONDS)
        } else {
            LegacyDateFormatter.instance.format(
                    seconds, LegacyDateFormatter.instance.toFormat(PATTERNS[PATTERN_CN_TIME_SECONDS])
            )
        }
    }
}
