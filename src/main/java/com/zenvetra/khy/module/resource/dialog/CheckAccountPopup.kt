/*
 * Shows a centered popup with no background that closes itself about three seconds after it is
 * built, because the countdown starts in init, not on show.
 */
package com.zenvetra.khy.module.resource.dialog

import android.content.Context
import android.view.Gravity

import com.zenvetra.khy.module.resource.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

class CheckAccountPopup(context: Context) :
    BasePopupWindow(context) {
    private val count: Int = 3
    // 使用通用CoroutineScope负责倒计时
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }
    init {
        setContentView(createPopupById(R.layout.popup_check_account))
        setPopupGravity(Gravity.CENTER)
        setBackground(0)
        startCountdown()
    }
    private fun startCountdown() {
        scope.launch {
            // 倒计时逻辑
            for (i in 0 until count) {
                // 每秒减一
                val left = count - i
                // 延迟一秒
                delay(1_000)
                // left runs 3, 2, 1, each after a one-second delay, so dismiss comes right after
                // the third delay.
                if (left == 1){
                    dismiss()
                }
            }
        }
    }
    override fun onDismiss() {
        super.onDismiss()
        // Cancelling the scope stops a countdown that is still waiting when the popup is dismissed
        // early.
        scope.cancel()
    }
}
