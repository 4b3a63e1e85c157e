/*
 * Shows a centered confirmation popup whose message is data?.content (blank when data is null) and
 * forwards the cancel and sure buttons to the PopupCallback given to setListener; until then,
 * clicks do nothing.
 */
package com.zenvetra.khy.module.resource.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.zenvetra.khy.module.resource.R
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.model.BasePopupData

import razerdp.basepopup.BasePopupWindow

class AuthenticationPopup(context: Context, data:BasePopupData?=null):BasePopupWindow(context){
    init {
        setContentView(createPopupById(R.layout.dialog_authentication))
        setPopupGravity(Gravity.CENTER)

        // 500 毫秒内的重复点击不响应
        var lastCancelClick = 0L
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            val now = System.currentTimeMillis()
            // Clicks less than 500 ms after the last accepted one are dropped without moving the
            // timestamp: after an accepted click at 1000, a click at 1300 is ignored and one at
            // 1600 goes through.
            if (Math.abs(now - lastCancelClick) < 500) return@setOnClickListener
            lastCancelClick = now
            listener?.onCancel()
        }
        var lastSureClick = 0L
        findViewById<TextView>(R.id.txt_sure).setOnClickListener {
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastSureClick) < 500) return@setOnClickListener
            lastSureClick = now
            listener?.onConfirm()
        }

        findViewById<TextView>(R.id.txt_auth_content).apply {
            text = data?.content
        }

    }
    private var listener:PopupCallback?=null
    fun setListener(l:PopupCallback){
        listener = l
    }

}
