/*
 * Base for handlers that answer web page calls with JSON built from JSBridgeData; subclasses
 * supply handleData and reuse the helpers for result codes, localized strings and error messages.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.BridgeHandler
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.model.JSBridgeData

/**
 * H5请求APP接口基类
 */
abstract class JsBridgeHandler: BridgeHandler {
    val tag = "jsBridge"
    val simpleName = javaClass.simpleName
    val errorCode = "-1"
    val successCode = "success"

    fun toJson(data: JSBridgeData<*>) = JsonUtils.toJson(data)

    /**
     * Get res string
     */
    fun getResString(resId: Int): String {
        return BaseApplication.context.getString(resId)
    }


    /**
     * Error to json
     */
    fun errorToJson(e: Exception): String {
        // AppException supplies its own errorMsg, while other exceptions fall back to message,
        // which may be null; both use code "-1" and an empty second field.
        return when (e) {
            is AppException -> {
                JsonUtils.toJson(JSBridgeData(errorCode, "", e.errorMsg))
            }

            else -> {
                JsonUtils.toJson(JSBridgeData(errorCode, "", e.message))
            }
        }
    }

    abstract fun handleData(json: String?)

    /**
     * The page gets the success reply only after handleData returns, so if handleData throws, no
     * reply is sent.
     */
    override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
        handleData(data)
        function?.onCallBack(toJsonData(successCode))
    }

    fun buildJsonResult(code: String, message: String?): String {
        return JsonUtils.toJson(JSBridgeData(code, "", message))
    }

    /**
     * Only the data field is set by name, so the other JSBridgeData fields keep their defaults.
     */
    fun <T> toJsonData(t: T) = JsonUtils.toJson(JSBridgeData(data = t))


}
