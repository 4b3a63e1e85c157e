/*
 * Centered popup with a cancel button and a confirm button, each forwarding to a PopupCallback set
 * through setPopupCallback. Each button has its own listener that drops taps within 500 ms of its
 * last accepted one. These listeners do not dismiss the popup themselves.
 */
package com.zenvetra.driver.module.home.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.listener.PopupCallback
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

class DriverAuthPopup(val activity: Activity):BasePopupWindow(activity) {
    // 弹窗点击回调
    private var callback: PopupCallback?=null

    init {
        setContentView(createPopupById(R.layout.popup_driver_auth))
        setPopupGravity(Gravity.CENTER)
        // 取消点击
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener(CancelClickListener(500,this))
        // 确定点击
        findViewById<TextView>(R.id.txt_sure).setOnClickListener(SureClickListener(500,this))
    }

    /**
     * Until this is called, taps are still debounced but reach no callback.
     */
    fun setPopupCallback(l: PopupCallback) {
        callback = l
    }

    /**
     * 取消点击监听类
     */
    private class CancelClickListener(private val interval:Int, private val popup:DriverAuthPopup):
        View.OnClickListener {
        // 上次按钮点击时间
        private var lastClickTime=0L
        /**
         * Cancel and confirm keep separate timestamps, so a cancel tap does not block a confirm
         * tap that follows quickly.
         */
        override fun onClick(v: View?) {
            val curTime=System.currentTimeMillis()
            if(abs(curTime-lastClickTime)<interval){
                return
            }
            lastClickTime=curTime
            popup.callback?.onCancel()
        }
    }

    /**
     * 确定点击监听类
     */
    private class SureClickListener(private val interval:Int, private val popup: DriverAuthPopup):View.OnClickListener{
        // 上次按钮点击时间
        private var lastClickTime=0L
        override fun onClick(v: View?) {
            val curTime=System.currentTimeMillis()
            if(abs(curTime-lastClickTime)<interval){
                return
            }
            lastClickTime=curTime
            popup.callback?.onConfirm()
        }
    }
}
