/*
 * Uploads the images picked for a web page one at a time and reports the result to the page
 * through the inherited callback. uploadMedia takes the head of the list and uploadFile sends it
 * through the ShippingNoteLocator. On success, processUploadedFile stores the record, drops the
 * head and calls uploadMedia again until the list is empty. selectedMedia and uploadedFiles carry
 * this state between steps.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import com.luck.picture.lib.entity.LocalMedia
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.response.UploadFileData

/**
 * 相册基础回调
 */
abstract class BaseAlbumHandler(
    val fragment: BaseFragment<*, *>,
    private val viewModel: ShippingNoteLocator
) : CallbackHandler() {
    // 已上传文件
    var uploadedFiles: MutableList<UploadFileData> = ArrayList()
    // 选择图片
    var selectedMedia: MutableList<LocalMedia> = ArrayList()


    /**
     * The given list is consumed in place: each successful upload removes its head, so a list of
     * three items leads to four calls here, the last one with an empty list.
     */
    fun uploadMedia(mediaList: MutableList<LocalMedia>) {
        if (mediaList.isNotEmpty()) {
            val path = getMediaPath(mediaList[0])
            // A blank path ends the chain with an error, and records already uploaded in this
            // batch are not sent.
            if (path.isNotBlank()) {
                // 启动下一个上传
                uploadFile(path, mediaList)
            } else {
                // 路径为空
                callback?.onCallBack(
                    buildJsonResult(
                        errorCode,
                        getResString(R.string.please_select_image_again_for_path_empty)
                    )
                )
            }
        } else {
            // An empty list means every file is done, so the whole uploadedFiles list goes back as
            // the data field of the reply.
            DriverLogger.debugTagged(
                tag,
                simpleName + ",mFunction = " + callback + ", file = " + JsonUtils.toJson(
                    uploadedFiles
                )
            )
            callback?.onCallBack(toJsonData(uploadedFiles))
        }
    }

    /**
     * Picks compressPath, else path, else realPath, and a non-blank cutPath on a cut item wins
     * over all of them; e.g. compressPath null, path "a", isCut true and cutPath "c" gives "c".
     */
    private fun getMediaPath(media: LocalMedia): String {
        // 获取路径的优先级
        var path = media.compressPath
        if (path == null) {
            path = media.path
        }
        if (path == null) {
            path = media.realPath
        }
        if (media.isCut && media.cutPath
                .isNotBlank()
        ) {
            path = media.cutPath
        }
        return path
    }

    private fun uploadFile(path: String, originalList: MutableList<LocalMedia>) {
        // 记录剩余未处理的文件
        selectedMedia = originalList
        // On error the chain stops and only the error code and message reach the page.
        viewModel.uploadFile(
            path,
            onSuccess = { data ->
                DriverLogger.debugTagged(tag, simpleName + "::uploadFile:onSuccess")
                data.localPath = path // 记录路径
                // 递归处理下一个
                processUploadedFile(data)
            },
            onError = { exception ->
                DriverLogger.debugTagged(tag, simpleName + "::uploadFile:onFailure")
                callback?.onCallBack(
                    buildJsonResult(
                        exception.errCode,
                        exception.errorMsg
                    )
                )
            }
        )
    }

    private fun processUploadedFile(data: UploadFileData) {
        uploadedFiles.add(data)
        if (selectedMedia.isNotEmpty()) {
            // Removes the entry just uploaded, which is index 0 because uploadMedia always reads
            // mediaList[0].
            selectedMedia.removeAt(0) // 移除
        }
        uploadMedia(selectedMedia)
    }

    abstract fun onPermissionGranted()

    fun requestPermissions() {
        // A refusal answers the page with an error instead of calling onPermissionGranted.
        fragment.launcher(PermissionConstants.getCameraStoragePermissions()) { isGranted, _, _ ->
            if (isGranted) {
                onPermissionGranted()
            } else {
                callback?.onCallBack(
                    buildJsonResult(
                        errorCode,
                        getResString(R.string.please_open_camera_storage_grant)
                    )
                )
            }
        }
    }
}
