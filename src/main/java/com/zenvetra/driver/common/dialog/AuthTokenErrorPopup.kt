/*
 * Shows a centered popup telling the user the login token failed, with a re-login button as its
 * only way out. The button's listener closes the popup and then asks the login manager service,
 * fetched through Router, to log out.
 */
package com.zenvetra.driver.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.zenvetra.driver.arouter.loginManager.ILoginManagerProvider
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.router.Router
import razerdp.basepopup.BasePopupWindow

class AuthTokenErrorPopup(message:String?="", context: Context) : BasePopupWindow(context) {
    init {
        setContentView(createPopupById(R.layout.layout_auth_token_error))
        popupGravity = Gravity.CENTER
        // Outside taps cannot close the popup, and onBackPressed below blocks the back key too.
        setOutSideDismiss(false)

        findViewById<View>(R.id.btn_login_again).setOnClickListener(
                ReLoginClickListener(500,this)
        )
    }

    class ReLoginClickListener(private val interval: Int, private val popup: AuthTokenErrorPopup) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            // ignore repeated clicks within the interval
            val now = System.currentTimeMillis()
            // The first click always passes because lastClickTime starts at 0. With a 500 ms
            // interval, a click at 1000 after one at 800 gives 200 < 500 and is ignored. abs also
            // drops clicks when the clock has moved backwards by less than 500 ms.
            if (Math.abs(now - lastClickTime) < interval) {
                return
            }
            lastClickTime = now

            popup.dismiss()
            Router.getService(ILoginManagerProvider::class.java).logout()
        }
    }


    /**
     * Returning true consumes the back press, so the back key cannot close the popup.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
