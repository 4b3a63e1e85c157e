/*
 * Shows a centered popup that outside touches cannot close, and that closes itself on the given
 * scope once startCountdown is called.
 */
package com.zenvetra.driver.module.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.zenvetra.driver.module.home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

@Deprecated("since 1.3.1")
class UserIdentitySwitchPopup(
    context: Context,
    val scope: CoroutineScope
) : BasePopupWindow(context) {

    private val count = 2

    init {
        setContentView(createPopupById(R.layout.popup_switch_user_identity))
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
    }

    /**
     * With count = 2 the loop runs for it = 0 and 1, giving leaveTime 2 then 1, so dismiss runs
     * after the second 1000 ms delay, about 2 s after the call. Cancelling the scope stops it.
     */
    fun startCountdown() {
        scope.launch {
            repeat(count) {
                val leaveTime = count - it

                delay(1000L)

                if (leaveTime == 1) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Always returns false and never calls the base back-key handling.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
