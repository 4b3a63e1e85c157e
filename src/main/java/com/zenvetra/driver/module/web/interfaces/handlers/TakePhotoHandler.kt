/*
 * Handles a web bridge request to take one photo. handler reads the optional isFront flag from the
 * request JSON into a field and calls requestPermissions. onPermissionGranted then opens the
 * custom camera through openPhotoPicker, which reads that field. A capture goes to the inherited
 * uploadMedia after the inherited upload lists are cleared, and a cancel answers callback with
 * errorCode and "cancel".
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
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.fragment.GlideImageLoader
import org.json.JSONObject

/**
 * 拍摄照片
 */
open class TakePhotoHandler constructor(
    fragment: BaseFragment<*, *>,
    viewModel: ShippingNoteLocator
) :
    BaseAlbumHandler(fragment, viewModel) {

    /**
     * 最大选择数
     */
    private val maxSelectNum = 1000

    /**
     * 图片压缩质量
     */
    private val compressQuality = 90
    /**
     * 是否前置摄像头
     */
    private var isFront:Boolean = false

    override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "takePhoto json = $data")
        super.handler(context, data, function)
        try {
            // With null data isFront is not reset, so the camera side from the previous request is
            // reused.
            if (data != null) {
                isFront = JSONObject(data).optBoolean("isFront",false)
            }
        } catch (e: Exception) {
            // Malformed JSON is reported to the page through function, and the method returns
            // before any permission request, so no camera opens.
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "takePhoto::${e.message}")
            return
        }
        requestPermissions()
    }

    override fun onPermissionGranted() {
        openPhotoPicker()
    }

    open fun openPhotoPicker() {
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .isCompress(true)
            .isCameraAroundState(isFront)
            .imageEngine(GlideImageLoader.getInstance())
            .isUseCustomCamera(true)
            .compressQuality(compressQuality)
            .compressFocusAlpha(false)
            .minimumCompressSize(maxSelectNum)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // A null or empty result sends nothing to the page, so the request gets no
                    // answer.
                    if (!result.isNullOrEmpty()) {
                        // Both lists are cleared first so that files from an earlier request stay
                        // out of this upload.
                        uploadedFiles.clear()
                        selectedMedia.clear()
                        uploadMedia(result)
                    }
                }

                override fun onCancel() {
                    callback?.onCallBack(buildJsonResult(errorCode, "cancel"))
                }
            })
    }
}
