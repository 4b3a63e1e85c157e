/*
 * A centred privacy-consent popup that cannot be dismissed by touching outside it or pressing
 * back. The constructor inflates the layout and then wires the views. Two phrases in the consent
 * text become coloured, clickable links, and each opens a web page. Taps on the agree and disagree
 * buttons are debounced and then forwarded to the callback given to setListener.
 */
package com.zenvetra.driver.module.login.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.PopupCallback
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

class PrivacyPopWindow constructor(context: Context) : BasePopupWindow(context) {
    /**
     * Stays null until setListener is called, so button taps before that are swallowed by the safe
     * call.
     */
    private var listener: PopupCallback? = null

    init {
        // The content view must be set before initView runs, because every findViewById there
        // resolves against it.
        setContentView(createPopupById(R.layout.popup_privacy))
        initView(context)
    }

    private fun initView(context: Context) {
        setPopupGravity(Gravity.CENTER)
        // With outside touches, outside dismiss and back all disabled, the popup does not close
        // itself here; closing is left to whoever handles the callbacks.
        isOutSideTouchable = false
        setOutSideDismiss(false)
        setBackPressEnable(false)
        findViewById<TextView>(R.id.tv_app_name).text =
            "亲爱的用户，欢迎使用${AppInfoUtils.getAppName(context)}！"
        val txtPrivacyInfo = findViewById<TextView>(R.id.tv_content)
        val info = context.getString(R.string.privacy)
        val spannablePrivacyInfo = SpannableString(info)
        val foregroundColorSpan1 = ForegroundColorSpan(context.resources.getColor(R.color.light_blue_a700))
        // A span object can be attached to a Spannable only once (setting it again just moves it),
        // so each link needs its own colour span.
        val foregroundColorSpan2 = ForegroundColorSpan(context.resources.getColor(R.color.light_blue_a700))
        val userProtocolTip = context.getString(R.string.privacy_item_1)
        val privacyProtocolTip = context.getString(R.string.privacy_item_2)
        // Only the first occurrence of each item is linked, and the privacy text must contain both
        // items, since indexOf gives -1 otherwise and setSpan rejects a negative start. For
        // example, an item found at offset 10 with length 6 gets the range [10, 16).
        val startIndex1 = info.indexOf(userProtocolTip)
        val endIndex1 = startIndex1 + userProtocolTip.length
        val startIndex2 = info.indexOf(privacyProtocolTip)
        val endIndex2 = startIndex2 + privacyProtocolTip.length
        // 设置ClickableSpan监听文字点击事件
        spannablePrivacyInfo.setSpan(
            UserProtocolSpan(), startIndex1, endIndex1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannablePrivacyInfo.setSpan(
            PrivacyPolicySpan(), startIndex2, endIndex2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 设置ForegroundColorSpan定义文字前景色
        spannablePrivacyInfo.setSpan(foregroundColorSpan1, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannablePrivacyInfo.setSpan(foregroundColorSpan2, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        txtPrivacyInfo.text = spannablePrivacyInfo
        // Without LinkMovementMethod the TextView never dispatches taps to the ClickableSpans.
        txtPrivacyInfo.movementMethod = LinkMovementMethod.getInstance()
        // This local is captured by the click lambda and keeps the last accepted tap time. With
        // taps at 1000, 1300 and 1600 ms, the 1300 tap is dropped (300 < 500) and the 1600 tap
        // passes (600 from 1000); abs also lets a tap through if the clock moves backwards.
        var mLastOnMethodTime = 0L
        findViewById<View>(R.id.tv_disagree).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (abs(currentTimeMillis - mLastOnMethodTime) < 500) {
                return@setOnClickListener
            }
            mLastOnMethodTime = currentTimeMillis
            listener?.onCancel()
        }
        // The agree button has its own timestamp, so a recent disagree tap does not block agree.
        var mLastAgreeClickTime = 0L
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (abs(currentTimeMillis - mLastAgreeClickTime) < 500) {
                return@setOnClickListener
            }
            mLastAgreeClickTime = currentTimeMillis
            listener?.onConfirm()
        }
    }

    fun setListener(listener: PopupCallback) {
        this.listener = listener
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Focus moves to the content after the popup is shown.
        contentView?.requestFocus()
    }

    /**
     * 自定义Span类设置文字点击事件
     */
    class UserProtocolSpan : ClickableSpan() {
        /**
         * A tap opens the "privacy_user" page with a title bar.
         */
        @Override
        override fun onClick(view: View) {
            WebUrls.jumpWebPage("privacy_user", Bundle().apply {
                this.putBoolean("show_title", true)
            })
        }

        /**
         * super is not called, so neither the default link colour nor an underline is applied; the
         * colour comes from the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * 自定义Span类设置文字点击事件
     */
    class PrivacyPolicySpan : ClickableSpan() {
        /**
         * Like UserProtocolSpan, but it opens the "privacy_private" page.
         */
        @Override
        override fun onClick(view: View) {
            WebUrls.jumpWebPage("privacy_private", Bundle().apply {
                this.putBoolean("show_title", true)
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
