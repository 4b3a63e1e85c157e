/*
 * Wraps Glide for two jobs: showing an image with an optional fallback drawable, and downloading a
 * URL to a File through Glide's download request. Every download entry point ends in loadFile,
 * which starts the request and leaves the result to the RequestListener.
 */
package com.zenvetra.khy.module.resource.fragment

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.zenvetra.khy.module.resource.listener.SaveFileListener
import java.io.File

/**
 * 图片文件加载与下载
 */
object ImageFileLoader {
    /**
     * 加载带默认错误图的图片
     *
     * @param context
     * @param imageview
     * @param url
     * @param error 错误及占位显示图片
     */
    fun loadImageWithError(
        context: Context,
        imageview: ImageView,
        url: String?,
        error: Int?
    ) {
        val options = RequestOptions()
        // With a null error id, no placeholder or error drawable is set. Otherwise the same
        // drawable serves for both.
        if (error != null) {
            options.placeholder(error)
            options.error(error)
        }
        Glide.with(context).load(url).apply(options).into(imageview)
    }

    /**
     * 下载文件
     *
     * @param context
     * @param url
     * @param requestListener requestListener
     */
    fun downloadFile(
        context: Context?,
        url: String?,
        requestListener: RequestListener<File>
    ) {
        loadFile(context, url, "", requestListener)
    }

    /**
     * 下载文件到指定目录下
     *
     * @param context
     * @param url
     * @param path
     */
    fun downloadToPath(context: Context?, url: String?, path: String? = "") {
        // This always saves to the non-external location.
        downloadToPathExternal(context, url, path, false)
    }

    /**
     * 下载文件到指定目录下
     *
     * @param context
     * @param url
     * @param path
     * @param external 是否保存到外部存储目录
     */
    fun downloadToPathExternal(
        context: Context?,
        url: String?,
        path: String? = "",
        external: Boolean = false
    ) {
        // The save location and the external flag travel inside the SaveFileListener, which
        // receives the downloaded file.
        loadFile(context, url, path, SaveFileListener(path, external))
    }

    private fun loadFile(
        context: Context?,
        url: String?,
        path: String?,
        requestListener: RequestListener<File>?
    ) {
        var requestListener = requestListener
        if (requestListener == null) {
            requestListener = SaveFileListener(path)
        }
        // With a null context the request is never started and the listener is never called.
        if (context == null) {
            return
        }
        // submit starts the download without a target view, so the result reaches only the
        // listener.
        Glide.with(context)
            .download(url)
            .listener(requestListener)
            .submit()
    }
}
