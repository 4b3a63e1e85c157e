/*
 * Shows a centered popup built from popup_truck_auth and relays taps on txt_sure and txt_cancel to
 * onConfirm and onCancel of the PopupCallback stored by setListener. Both buttons are filtered
 * against rapid repeat taps before the listener is consulted.
 */
package com.zenvetra.driver.module.home.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.listener.PopupCallback
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

class TruckAuthPopup(val activity: Activity) : BasePopupWindow(activity) {

    private var listener: PopupCallback? = null

    init {
        setContentView(createPopupById(R.layout.popup_truck_auth))
        setPopupGravity(Gravity.CENTER)

        // A rejected tap returns before lastClickTime is updated, so the 500 ms window is measured
        // from the last accepted tap: with taps at t, t+300 and t+600, the second is dropped and
        // the third is accepted.
        findViewById<View>(R.id.txt_cancel).setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                val nowTime = System.currentTimeMillis()
                if (abs(nowTime - lastClickTime) < 500) {
                    return
                }
                lastClickTime = nowTime

                listener?.onCancel()
            }
        })
        // Confirm keeps its own timestamp, separate from cancel, so debouncing one button never
        // blocks the other.
        findViewById<View>(R.id.txt_sure).setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                val nowTime = System.currentTimeMillis()
                if (abs(nowTime - lastClickTime) < 500) {
                    return
                }
                lastClickTime = nowTime

                listener?.onConfirm()
            }

        })
    }

    fun setListener(l: PopupCallback) {
        listener = l
    }

}
