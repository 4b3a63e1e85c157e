/*
 * Saves pictures named by a web page to device storage. The handler checks the JSON,
 * parseImageUrls collects picture URLs, requestStoragePermission asks for storage access through
 * the fragment, and saveImages downloads each URL in the given coroutine scope. Errors go back
 * through the function passed in, but the final success goes through callback.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import android.text.TextUtils
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.khy.module.resource.fragment.ImageFileLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 保存图片
 * scope 处理挂靠在哪个生命周期外的
 */
class SaveImageHandler(val fragment: BaseFragment<*,*>, private val scope: CoroutineScope) : CallbackHandler() {

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "saveImage::$json")
        super.handler(context, json, function)
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
        } else {
            parseImageUrls(json,function)

        }

    }

    private fun requestStoragePermission(imageUrls: MutableList<String>,function: CallBackFunction?) {
        fragment.launcher(PermissionConstants.getStoragePermissions()) { granted, _, _ ->
            if (granted) {
                saveImages(imageUrls)
            } else {
                function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.please_open_storage_grant)))
            }
        }
    }

    /**
     * 解析图片链接
     */
    private fun parseImageUrls(json:String?,function: CallBackFunction?) {
        try {
            val jsonArray = JSONArray(json)
            val imageUrls = mutableListOf<String>()
            for (index in 0 until jsonArray.length()) {
                // For [{"picUrl":"a"},{"x":1},"s"] only "a" is kept: the string element yields no
                // object, and a missing key yields an empty string that isEmpty drops.
                val jsonObject: JSONObject? = jsonArray.optJSONObject(index)
                val urlsTem = jsonObject?.optString("picUrl")
                if (!TextUtils.isEmpty(urlsTem)) {
                    urlsTem?.let {
                        imageUrls.add(it)
                    }
                }
            }
            // An empty list still asks for permission and, if granted, ends in the success reply.
            requestStoragePermission(imageUrls,function)
        } catch (e: Exception) {
            // A payload that is not a JSON array, such as an object, fails here, and no permission
            // is requested.
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag,"saveImage::${e.message}")
        }

    }

    /**
     * 保存图片
     */
    private fun saveImages(imageUrls: MutableList<String>) {
        scope.launch {
            imageUrls.forEach {
                ImageFileLoader.downloadToPathExternal(fragment.requireActivity(), it, null, true)
                // Each download is followed by a 200 ms pause, so three images take at least 600
                // ms. Success is sent after the loop without checking each download.
                delay(200)

            }
            callback?.onCallBack(toJsonData(getResString(R.string.save_success)))

        }
    }
}
