package com.zenvetra.driver.common.router

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import com.zenvetra.driver.common.dialog.AuthTokenErrorPopup
import java.util.WeakHashMap

/**
 * The loading dialog of each screen (one at a time per activity) and the "log in again" popup
 * shown when the server says the token is out.
 */
object LoadingDialogUtils {
    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun showLoading(activity: Activity) {
        if (activity.isFinishing || dialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(false)
        dialogs[activity] = dialog
        dialog.show()
    }

    fun dismissLoading(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }

    fun showTokenIdentityLoading(activity: Activity, message: String?) {
        if (!activity.isFinishing) AuthTokenErrorPopup(message, activity).showPopupWindow()
    }
}
