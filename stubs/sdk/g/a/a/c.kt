// Stand-in for Toasty (not rebuilt): G/H make an android.widget.Toast with the text (short, or
// the given duration) and return it; the caller shows it.
package g.a.a

import android.content.Context
import android.widget.Toast

object c {
    @JvmStatic
    fun G(context: Context, message: CharSequence): Toast = H(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun H(context: Context, message: CharSequence, duration: Int): Toast = Toast.makeText(context, message, duration)
}
