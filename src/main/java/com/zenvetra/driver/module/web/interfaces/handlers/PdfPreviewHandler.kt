package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.tencent.smtt.sdk.QbSdk
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.listener.FileCallback
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.fragment.H5WebFragment
import com.zenvetra.khy.module.resource.fragment.FileCacheManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 预览PDF回调
 */
class PdfPreviewHandler(val fragment: H5WebFragment, val scope: CoroutineScope) : CallbackHandler() {
    private fun downloadFile(url: String, callBackFunction: CallBackFunction?) {
        FileCacheManager.getInstance().download(fragment.requireActivity(), url, listener = object : FileCallback {

            override fun onSuccess(file: File?) {
                DriverLogger.debug("file = ${file?.absolutePath}")
                if (null != file && file.exists()) {
                    openWithQbSdk(file, callBackFunction)
                } else {
                    fragment.dismissLoading()
                    callBackFunction?.onCallBack(buildJsonResult(errorCode, "download file fail"))
                }
            }

            override fun onError(e: Exception?) {
                fragment.dismissLoading()
                callBackFunction?.onCallBack(buildJsonResult(errorCode, e?.message))
            }
        })
    }

    private fun openWithQbSdk(file: File, function: CallBackFunction?) {
        scope.launch {
            val bar: MutableMap<String, String> = HashMap()
            bar["local"] = "false"
            val menuData = JSONObject()
            try {
                val context = BaseApplication.context.applicationContext
                menuData.put("pkgName", context.packageName)
            } catch (e: JSONException) {
                function?.onCallBack(buildJsonResult(errorCode, e.message))
            }
            val data: String = menuData.toString()
            bar["menuData"] = data
            val miniQBVersion = QbSdk.getMiniQBVersion(fragment.requireActivity())
            // The served TBS SDK (44286) has no openFileReader; its file opening goes through QQ
            // Browser or mini QB by the file's path.
            val openFileReader =
                QbSdk.startQbOrMiniQBToLoadUrl(fragment.requireActivity(), file.absolutePath, HashMap(bar), null)
            fragment.dismissLoading()
            if (function != null) {
                function.onCallBack(
                    toJsonData(
                        "QbSdk version is " + miniQBVersion
                                + ",open file reader is " + openFileReader + " "
                    )

                )
            }
        }
    }


    private fun previewFile(json: String, function: CallBackFunction?) {
        fragment.showLoading()
        try {
            // 构建 JSONObject
            val jsonObject = JSONObject(json)
            // 获取字段值
            val fileUrl = jsonObject.optString("url", "")
            if (fileUrl.isNotBlank()) {
                downloadFile(fileUrl, function)
            } else {
                fragment.dismissLoading()
                function?.onCallBack(buildJsonResult(errorCode, "the pdf url is null or empty"))
            }
        } catch (e: Exception) {
            fragment.dismissLoading()
            function?.onCallBack(buildJsonResult(errorCode, e.message))
        }

    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "previewFile::" + json)
        super.handler(context, json, function)
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
            return
        }
        previewFile(json, function)

    }

}
