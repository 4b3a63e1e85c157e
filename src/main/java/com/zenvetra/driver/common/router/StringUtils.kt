/*
 * String and number extensions for form checks, URL and link parsing, phone masking and display
 * formatting. Number and date formatting is handed to NumberUtils and DateTimeFormatUtil, and
 * getLastSegment reads its separator from BaseApplication's string resources.
 */
package com.zenvetra.driver.common.router

import android.os.Build
import androidx.annotation.RequiresApi
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DateTimeFormatUtil
import com.zenvetra.driver.common.util.NumberUtils
import java.util.Locale

/**
 * 手机号码长度
 */
const val PHONE_LENGTH = 11

/**
 * 验证码长度
 */
const val VERIFY_CODE_LENGTH = 4

/**
 * 密码长度
 */
const val PASSWORD_MIN_LENGTH = 6

/**
 * 分割：查询参数标记
 */
const val QUERY_START = "?"

/**
 * 分割：参数分隔符
 */
const val PARAM_SEPARATOR = "&"

/**
 * 分割：键值对分隔符
 */
const val KEY_VALUE_SEPARATOR = "="

/**
 * 转换 Url 查询参数为 Map
 * 参数不存在 返回 空 Map
 */
fun String.parseQueryParams(): Map<String, String> {
    val result = mutableMapOf<String, String>()

    // An input with no "?", or with "?" as its last character, yields an empty map; only the text
    // after the first "?" is parsed.
    if (this.isBlank() || !this.contains(QUERY_START) || this.indexOf(QUERY_START) == this.length - 1) return result

    val params = this.substring(this.indexOf(QUERY_START) + 1)
    params.split(PARAM_SEPARATOR).forEach {
        if (it.contains(KEY_VALUE_SEPARATOR)){
            // Pieces without "=" are skipped. "a=b=c" stores a→b, a repeated key keeps its last
            // value, and nothing is URL-decoded.
            val keyValuePair = it.split(KEY_VALUE_SEPARATOR)
            result[keyValuePair[0]] =  keyValuePair[1]
        }
    }

    return result
}

fun String.isValidPassword(): Boolean {
    if (isBlank()) return false
    return this.length >= PASSWORD_MIN_LENGTH
}

fun String.isValidPhoneNumber(): Boolean {
    if (isBlank()) return false
    // Because the length must be exactly 11, only numbers without the optional +86 prefix can
    // match.
    return length == PHONE_LENGTH && "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}\$".toRegex().matches(this)
}

fun String.isValidVerCode(): Boolean {
    if (isBlank()) return false
    return length >= VERIFY_CODE_LENGTH
}


// 隐藏手机号码中间四位
fun String?.maskPhoneNumber(): String {
    // Keeps the first three characters and everything from index 7, so "13812345678" becomes
    // "138****5678". A null receiver becomes "null", and blank or short input is returned as it
    // is.
    return if (this is String && !this.isBlank() && this.length >= 7){
        val prefix = substring(0,3)
        val suffix = substring(7)
        "$prefix****$suffix"
    } else {
        this.toString()
    }
}

/**
 * 获取链接的最后一个段
 */
fun String?.getLastSegment(): String {
    if (this is String && this.isNotBlank()){
        // Throws if BaseApplication.context is null.
        val split = BaseApplication.context!!.getString(R.string.symbol_slash)
        if (this.contains(split)){
            this.split(split).let {
                if (it.isNotEmpty()){
                    val content = it[it.size-1]
                    // When the text ends with the separator, the last piece is blank and the whole
                    // input is returned.
                    if (content.isNotBlank()){
                        return content
                    }
                }
            }
        }
        return this
    }
    return ""
}


fun String.getWebUrl(): String {
    return if (contains("url=") && startsWith("web")){
        // Returns everything after the first "url=", so "webview?url=abc&x=1" gives "abc&x=1".
        substring(indexOf("url=")+4)
    } else {
        ""
    }
}

fun Long?.formatWeightValue(weightUnit : Int = 1) : String?{
    val multiple = NumberUtils.getUnitMultiple(weightUnit)
    return if (this != null) NumberUtils.divideToString(multiple, 2, this) else null
}

fun Long?.formatMoney() : String?{
    return if (this != null) NumberUtils.divideToString(1_000_000, 2, this) else null
}

fun String.isNumeric(): Boolean{
    if (this.isBlank()) return false
    return "[0-9]+".toRegex().matches(this)
}

fun String.isPhoneNumber(): Boolean{
    // Unlike isValidPhoneNumber, this has no blank or length check, so numbers with a "+86" or
    // "86" prefix can also match.
    return "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}\$".toRegex()
        .matches(this)
}

fun Long?.formatNullableLong(): String? {
    return if (this == null) null  else NumberUtils.formatHundredths(this)
}

fun Double?.formatNullableDouble(): String? {
    return if (this == null) null  else NumberUtils.formatThousandths(this)
}

fun String.capitalizeFirst(): String {
    // Blank input, spaces included, becomes "". Only the first character is uppercased, using the
    // default locale.
    return if (isBlank()) ""
    else if (this.length <= 1) this.uppercase(Locale.getDefault())
    else this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1)
}

@RequiresApi(Build.VERSION_CODES.O)
fun Long.formatLongString() : String{
    return DateTimeFormatUtil.formatMonthDayTime(this)
}

fun String.trimTrailingZeros(): String {
    if (this.isBlank() || !contains(".")) return this

    var result = this
    // Removes zeros, then the dot, and stops once the dot is gone: "12.500" gives "12.5" and
    // "3.00" gives "3". "100" never reaches the loop because of the guard above.
    while ((result.endsWith("0") || result.endsWith(".")) && result.contains(".")) {
        result = result.substring(0,result.length-1)
    }

    return result
}
