/*
 * Turns numbers into display strings by dividing or multiplying by a factor, stripping commas and
 * .00, truncating or rounding fractions, and checking money text. The public format helpers chain
 * formatByType, which picks divideToString or formatMultiplied, with stripZeroDecimals. The
 * remaining helpers stand alone.
 */
package com.zenvetra.driver.common.util

import android.text.TextUtils
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.base.BaseApplication
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberUtils {
    private const val DEFAULT_DECIMALS = 2
    const val DECIMAL_DIGITS = 2
    private const val PERCENT_FACTOR = 100
    private const val PERMILLE_FACTOR = 1000

    const val TEN_THOUSAND = 10000// 万
    const val MILLION = 1000000// 百万
    const val TYPE_DIVIDE = 0// 除以给定的因子
    const val TYPE_MULTIPLY = 1// 乘以给定的因子

    /**
     * 获取除法的因子
     */
    fun getUnitMultiple(factorType: Int): Int {
        // Maps 2 to 1000 and 1 to 1000000; any other factorType yields 1.
        var multiple = 1
        when (factorType) {
            2 -> multiple = PERMILLE_FACTOR
            1 -> multiple = MILLION
        }
        return multiple

    }

    fun formatThousandths(num: Any): String {
        // Divides by 1000 to two decimals, rounding half-up, then drops a .00: 12345 gives 12.35,
        // and 12000 gives 12.
        return stripZeroDecimals(formatByType(TYPE_DIVIDE, PERMILLE_FACTOR, DEFAULT_DECIMALS, num))
    }

    fun formatHundredths(num: Any): String {
        // Only an exact .00 is dropped, so 1250 gives 12.50 while 1200 gives 12.
        return stripZeroDecimals(formatByType(TYPE_DIVIDE, PERCENT_FACTOR, DEFAULT_DECIMALS, num))

    }

    fun formatPercent(num: Any): String {
        // Multiplies by 100 without a fixed scale: 0.125 gives 12.5.
        return stripZeroDecimals(formatByType(TYPE_MULTIPLY, PERCENT_FACTOR, DEFAULT_DECIMALS, num))

    }

    /**
     * 按类型输出
     */
    private fun formatByType(type: Int, unit: Int, scale: Int, num: Any): String {
        var strNum = ""
        if (type === TYPE_DIVIDE) {
            strNum = divideToString(unit, scale, num)
        } else if (type === TYPE_MULTIPLY) {
            strNum = formatMultiplied(unit, num)
        } else {
            DriverLogger.debug("Type类型错误")
        }
        // An unknown type returns the empty string, which stripZeroDecimals then turns into 0.
        return strNum

    }

    /**
     * 除法运算
     */
    fun divideToString(factor: Int, round: Int, num: Any?): String {
        var numBigDecimal: BigDecimal
        when (num) {
            is Int -> {
                numBigDecimal = BigDecimal(num)
            }
            is BigInteger -> {
                numBigDecimal = BigDecimal(num as BigInteger)
            }
            is Long -> {
                numBigDecimal = BigDecimal(num.toLong())
            }
            is Double -> {
                numBigDecimal = BigDecimal(num)
            }
            is String -> {
                // Commas are removed first so that grouped text like 1,234,567 parses; other
                // non-numeric text makes BigDecimal throw NumberFormatException.
                var str = removeCommas(num)
                numBigDecimal = BigDecimal(str)
            }
            is CharArray -> {
                numBigDecimal = BigDecimal(num as CharArray)
            }
            else -> {
                // Any other type, including null and Float, is treated as 0 and logged.
                numBigDecimal = BigDecimal("0")
                DriverLogger.error("参数类型错误")
            }
        }
        val factorBigDecimal = BigDecimal(factor)
        // The result has exactly round decimals: 1234567 / 1000 at scale 2 gives 1234.57.
        val result = numBigDecimal
                .divide(factorBigDecimal, round, BigDecimal.ROUND_HALF_UP)
                .toString()
        return result
    }

    /**
     * 乘法运算
     */
    fun formatMultiplied(precision: Int, num: Any?): String {
        val dft = DecimalFormat()
        var strNum = ""
        if (num is Int) {
            strNum = dft.format(num * precision.toLong())// 格式化数字
        } else if (num is Double) {
            strNum = dft.format(num * precision)// 格式化数字
        } else if (num is Float) {
            strNum = dft.format(num * precision.toDouble())// 格式化数字
        } else if (num is Long) {
            strNum = dft.format(num * precision)// 格式化数字
        } else {
            DriverLogger.debug("参数类型错误")
        }
        // DecimalFormat groups thousands by default, so 1234 times 100 formats as 123,400 and
        // becomes 123400 here; unsupported types give the empty string.
        return removeCommas(strNum)
    }

    fun power(base: Int, exp: Int): Int {
        return if (exp == 0) 1 else base * power(base, exp - 1)
    }

    /**
     * 去掉,
     */
    fun removeCommas(strNum: String): String {
        var strNum = strNum
        if (strNum.contains(",")) {
            // Splitting on every comma and joining the parts removes all commas, so 1,234,567
            // becomes 1234567.
            val split = strNum.split(",".toRegex()).toTypedArray()
            val buffer = StringBuffer()
            for (i in split) {
                buffer.append(i)
            }
            strNum = buffer.toString()
        }
        return strNum
    }

    /**
     * 去掉无效的小数位
     */
    fun stripZeroDecimals(numStr: String): String {
        if (numStr.isBlank()) {
            return "0"
        }
        var strNum = numStr
        if (strNum.contains(".")) {
            val split = strNum
                    .split("\\.".toRegex())
                    .toTypedArray()
            // Only a fraction of exactly 00 is removed; 12.50, 12.0 and 12.000 are returned
            // unchanged.
            if (!split[1].isBlank() && split[1] == "00") {
                strNum = split[0]
            }
        }
        return strNum
    }

    /**
     * 金额达到一万时转换为以万为单位的整数
     */
    fun formatTenThousand(money: String): String {
        if (!money.isBlank() && money.length >= 5) {
            if (money.toDouble() >= 10000) {
                // The decimals are cut off first, then integer division truncates: 123456.78 gives
                // 123456 / 10000 = 12.
                return (removeDecimalPart(money).toInt() / 10000).toString()
            }
        }
        return money
    }

    /**
     * 去掉小数
     */
    fun removeDecimalPart(value: String): String {
        var value = value
        if (value.contains(".")) {
            // Truncates without rounding: 12.9 gives 12.
            value = value.substring(0, value.indexOf("."))
        }
        return value
    }

    /**
     * 截断为最多两位小数
     * @param d 数值
     */
    fun truncateTo2Decimals(d: Double): Double {
        var str = if (d.isFinite()) BigDecimal.valueOf(d).toPlainString() else d.toString()
        if (str.contains(".")) {
            val split = str.split("\\.".toRegex()).toTypedArray()
            if (split.size >= 2 && split[1].length >= 3) {
                // Keeps two digits after the point and truncates toward zero: 3.14159 gives 3.14,
                // and -1.239 gives -1.23.
                str = str.substring(0, str.indexOf(".") + 3)
            }
        }
        return str.toDouble()
    }

    /**
     * 判断当前金额是有有效
     */
    fun isValidMoney(money: String): Boolean {
        var money = money
        val coin = BaseApplication.context.getString(R.string.symbol_coin)
        if (coin != null && money.startsWith(coin)) {
            // substring(1) removes one character; a second symbol right after it makes the value
            // invalid.
            money = money.substring(1)
            if (money.startsWith(coin)) {
                // 出现两个货币符号视为无效
                return false
            }
        }
        if (TextUtils.isEmpty(money)) {
            return false
        }
        if (money.contains(".")) {
            val split = money.split("\\.".toRegex()).toTypedArray()
            if (split.size > 2) {
                return false
            }
            if (money.startsWith(".")) {
                return false
            }
            if (money.endsWith(".")) {
                return false
            }
            if (money.startsWith("0")) {
                val i = money.indexOf("0")
                val j = money.indexOf(".")
                // A leading zero must be followed directly by the dot: 0.5 passes, but 01.5 fails
                // because the dot is at index 2.
                if (j - i != 1) {
                    return false
                }
                if (TextUtils.equals("0.", money)) {
                    return false
                }
            }

        } else {
            if (!money.contains(".")) {
                // Without a dot, any leading zero fails, so 0 and 05 are invalid while 500 passes.
                if (money.startsWith("0")) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 使用API:NumberFormat
     */
    @JvmOverloads
    fun formatNumberWithDecimals(number: Number?, decimals: Int = DEFAULT_DECIMALS): String {
        val instance = NumberFormat.getInstance()
        // Grouping is turned off so no separators appear. In the default locale, NumberFormat
        // rounds half-even and shows no trailing zeros, so 3.14159 gives 3.14 and 2.0 gives 2.
        instance.setGroupingUsed(false)
        instance.setMaximumFractionDigits(decimals)
        return instance.format(number)
    }
}
