/*
 * Opens the image picker for a web page and uploads what the user picks. handler checks the JSON,
 * and parseOptions reads minNum, maxNum and isCamera into fields. requestPermissions then runs,
 * and onPermissionGranted opens the gallery. The result goes through the upload chain of
 * BaseAlbumHandler, which answers the page.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.GlideImageLoader
import org.json.JSONObject

/**
 * 打开相册回调
 */
class OpenAlbumHandler(fragment: BaseFragment<*, *>, viewModel: ShippingNoteLocator) :
    BaseAlbumHandler(fragment, viewModel) {
    // 是否使用相机
    private var useCamera: Boolean = false

    // 默认最小张数
    private val defaultMinNum: Int = 1

    // 默认最大张数
    private val defaultMaxNum: Int = 9

    // 最小张数
    private var minNum: Int = defaultMinNum

    // 最大张数
    private var maxNum: Int = defaultMaxNum

    private val maxSize: Int = 1000

    // 压缩质量
    private val compressQuality: Int = 90


    /**
     * 选取单图或多图
     */
    private fun openAlbum() {
        // Images only, compressed at compressQuality, with the count limits taken from the last
        // parsed options.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageLoader.getInstance())
            .isCamera(useCamera)
            .isCameraAroundState(false)
            .isUseCustomCamera(true)
            .setButtonFeatures(257)
            .maxSelectNum(maxNum)
            .minSelectNum(minNum)
            .isCompress(true)
            .compressQuality(compressQuality)
            .compressFocusAlpha(false)
            .minimumCompressSize(maxSize)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // A null result sends no reply. Both lists are cleared first so that records
                    // or media from an earlier batch do not mix into this one.
                    if (result != null) {
                        uploadedFiles.clear()
                        selectedMedia.clear()
                        uploadMedia(result)
                    }
                }

                // Cancelling answers the page with the error code and the localized cancel text.
                override fun onCancel() {
                    callback?.onCallBack(
                        buildJsonResult(
                            errorCode,
                            getResString(R.string.cancel)
                        )
                    )
                }
            })
    }

    private fun parseOptions(json: String, function: CallBackFunction?) {
        // 打开相册参数
        try {
            // 构建 JSONObject
            val jsonObject = JSONObject(json)
            // 获取字段值
            minNum = jsonObject.optInt("minNum", defaultMinNum)
            maxNum = jsonObject.optInt("maxNum", defaultMaxNum)
            useCamera = jsonObject.optBoolean("isCamera", false)
            // Swaps reversed limits, e.g. minNum 5 and maxNum 2 become 2 and 5; missing keys fall
            // back to 1 and 9, and isCamera falls back to false.
            if (minNum > maxNum) {
                val temp = maxNum
                maxNum = minNum
                minNum = temp
            }
        } catch (e: Exception) {
            // JSON that fails to parse is answered with the exception text, and the permission
            // request is skipped.
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "saveImage::" + e.message)
            return
        }
        requestPermissions()
    }

    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "openAlbum::" + json)
        super.handler(context, json, function)
        // A null or blank body is answered with an error and stops before any options are read.
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
            return
        }
        parseOptions(json, function)
    }

    override fun onPermissionGranted() {
        openAlbum()
    }
}
