/*
 * Top-level helpers that turn whole cents, grams and Double meters into plain decimal strings with
 * BigDecimal and trim trailing zeros. The String and Double variants return "0" when parsing
 * fails.
 */
package com.zenvetra.driver.common.router

import java.math.BigDecimal
import java.math.RoundingMode

fun centToYuan(cent: Long): String{
    // Dividing by 100 always gives an exact result, so no scale is needed; 1250 gives "12.5".
    return BigDecimal.valueOf(cent).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()
}

fun centStringToYuan(cent: String): String{
    return try {
        BigDecimal(cent).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()
    } catch (e: Exception){
        e.printStackTrace()
        "0"
    }

}

fun gramsToTon(g: Long): String{
    // Rounded half-up to three places: 1_234_567 g gives "1.235", and 2_000_000 g gives "2".
    return BigDecimal.valueOf(g).divide(BigDecimal(1_000_000), 3,RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

fun gramsToKilograms(g: Long): String{
    return BigDecimal.valueOf(g).divide(BigDecimal(1_000), 3,RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

fun metersToKilometers(m: Double): String{
    return try {
        BigDecimal(m.toString()).divide(BigDecimal(1_000), 3,RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    } catch (e: Exception){
        e.printStackTrace()
        "0"
    }

}
