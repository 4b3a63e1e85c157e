/*
 * Converts density-independent pixels to screen pixels using a context's display metrics,
 * returning either a rounded Int or a Float.
 */
package com.zenvetra.driver.common.util

import android.content.Context
import android.util.TypedValue
import com.zenvetra.driver.common.base.BaseApplication
import kotlin.math.roundToInt

/**
 * dp和px转换的工具类
 *
 */
object DimensionUtil {
    fun dpToPx(dp: Float): Int {
        return dpToPxWithContext(BaseApplication.context, dp)
    }

    fun dpToPxWithContext(context: Context?, dp: Float): Int {
        // The result is dp times the display density, so 10 dp at density 2.75 gives 27.5, which
        // rounds to 28.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context?.resources?.displayMetrics).roundToInt()
    }

    fun dpToPxFloat(context: Context?, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context?.resources?.displayMetrics)
    }
}
