/*
 * Answers a token request from the web page with the stored login data of the user.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.khy.module.resource.fragment.UserInfoStore

/**
 * 请求Token接口回调
 */
class RequestTokenHandler : CallbackHandler() {
    /**
     * Overrides handler without calling super, so only one reply is sent: the login data wrapped
     * as the data field, or an error when none is stored.
     */
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "requestToken::" + json)
        val userInfoData = UserInfoStore.getUserLoginData()
        if (null != userInfoData) {
            function?.onCallBack(toJsonData(userInfoData))
        } else {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.non_user_info)))
        }
    }
}
