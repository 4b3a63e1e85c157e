/*
 * Glide file listener that saves each downloaded file to savePath through FileUtils.saveFile with
 * the external flag and only logs failures. Both callbacks return false, so Glide still hands the
 * result to its target.
 */
package com.zenvetra.khy.module.resource.listener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.FileUtils
import java.io.File

/**
 * The default empty savePath counts as blank, so a listener built without a path saves under a
 * generated name.
 */
class SaveFileListener(private var savePath: String? = "", private val external: Boolean = false) : RequestListener<File> {
    private val logTag: String = "save_file"

    fun getSavePath(): String? = savePath
    fun setSavePath(savePath: String?) { this.savePath = savePath }

    fun getLogTag(): String = logTag

    fun isExternal(): Boolean = external

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (savePath.isNullOrBlank()) {
            // The generated .png path is written back to savePath, so later resources on this
            // listener reuse it unless setSavePath changes it.
            savePath = StoragePaths.imagesPath + FileUtils.generateFileName("") + ".png"
        }
        DriverLogger.debugTagged(logTag, "MyRequestListener::onResourceReady::save_path:$savePath")
        if (resource != null) {
            FileUtils.saveFile(resource, savePath!!, external)
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        DriverLogger.errorTagged(logTag, "MyRequestListener::onLoadFailed:${e?.message}")
        return false
    }
}
