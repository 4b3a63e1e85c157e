/*
 * Downloads a file from a URL through ImageFileLoader, copies it to a local cache location, and
 * reports the result to an optional FileCallback. download hands off to downloadWithGlide. Its
 * Glide RequestListener passes the downloaded file to cacheToPath. When no path is given,
 * buildCachePath derives one from the file's name and detected type. A target that already exists
 * is reported as it is, without copying. One shared instance is created lazily under a lock and
 * returned by getInstance.
 */
package com.zenvetra.khy.module.resource.fragment

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.listener.FileCallback
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.FileTypeDetector
import java.io.File

class FileCacheManager {
    companion object {
        const val RESOURCE_NULL_MESSAGE = "the resource is null"

        private val ourInstance: FileCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileCacheManager() }

        fun getInstance(): FileCacheManager {
            return ourInstance
        }
    }

    /**
     * Because of the existence check, an earlier cached copy is never overwritten. Otherwise
     * copyTo writes a new copy and that copy is reported.
     */
    private fun cacheToPath(file: File, path: String? = null, listener: FileCallback? = null) {
        val targetPath = path ?: buildCachePath(file)
        val fileTarget = File(targetPath)
        var result = fileTarget
        if (fileTarget.exists()) {
            listener?.onSuccess(result)
        } else {
            result = file.copyTo(fileTarget)
            listener?.onSuccess(result)
        }
    }

    /**
     * Keeps the name up to its first dot and swaps in the extension detected from the file's
     * content. For example, "report.v2.tmp" detected as pdf becomes filePath + "report.pdf". It
     * throws when no type is detected, so no cache path is produced.
     */
    private fun buildCachePath(file: File): String {
        var name = file.name
        val split = file.name.split(".")
        if (split.isNotEmpty()) {
            name = split[0]
        }
        val extension = FileTypeDetector.detectFileExtension(file)
        if (extension.isNullOrBlank()) {
            throw Exception("can't find file type")
        } else {
            return StoragePaths.filePath + name + "." + extension
        }
    }


    /**
     * 使用 Glide 下载文件
     */
    private fun downloadWithGlide(context: Context, url: String, path: String? = null,
                                  listener: FileCallback? = null) {
        ImageFileLoader.downloadFile(context, url, object : RequestListener<File> {
            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                DriverLogger.debug("name = " + resource?.absolutePath)
                DriverLogger.debug((resource == null).toString())
                if(resource != null)
                    cacheToPath(resource, path, listener)
                else listener?.onError(Exception(RESOURCE_NULL_MESSAGE))
                // Returning false leaves Glide's normal handling of the result in place after the
                // callback has run.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                listener?.onError(e)
                return false
            }

        })
    }

    /**
     * 下载文件到指定目录，如果目标文件已存在，直接回调该文件
     */
    fun download(context: Context, url: String, path: String? = null,
                   listener: FileCallback? = null) {
        // 使用 Glide 下载文件
        downloadWithGlide(context, url, path, listener)
    }

}
