// Stand-in for azhon AppUpdate (not rebuilt): screen helpers; b = screen width in pixels.
package f.b.a.f

import android.content.Context

object h_2 {
    @JvmStatic
    fun b(context: Context): Int = context.resources.displayMetrics.widthPixels
}
