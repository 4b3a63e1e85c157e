/*
 * Copies files between app assets, private paths and shared media storage, with helpers for
 * naming, creating and capturing files. saveFileWithCallback is the entry point. Before API 29,
 * shared-storage saves go through copyFile plus a media scan; from API 29 on they go through a
 * MediaStore insert; private saves use copyFile alone. Failures are logged under SAVE_FILE_TAG
 * and, when a FileCallback is given, reported through onError. Helpers that need
 * BaseApplication.context throw if it is null.
 */
package com.zenvetra.driver.common.util

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.listener.FileCallback
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

object FileUtils {
    const val SAVE_FILE_TAG = "save_file"

    /**
     * Errors while closing are only logged, never rethrown, so this can run from finally blocks.
     */
    fun closeStreams(inputStream: InputStream?, outputStream: OutputStream?) {
        try {
            inputStream?.close()
            outputStream?.close()
        } catch (e: IOException) {
            DriverLogger.errorTagged(SAVE_FILE_TAG, e.message)
        }

    }

    /**
     * Returns the target File even when the copy failed, since IOExceptions are logged and
     * swallowed. path should end with a separator: the old file is deleted via File(path,
     * fileName), but the copy goes to path + fileName.
     */
    fun copyAssetToFile(assetName: String, path: String, fileName: String): File {
        File(path).takeUnless { it.exists() }?.run { File(path).mkdirs() }
        File(path, fileName).takeIf { it.exists() }?.apply { delete() }
        val filePath = path + fileName

        var `is`: InputStream? = null
        var os: OutputStream? = null
        try {
            os = FileOutputStream(filePath)
            `is` = BaseApplication.context!!.assets.open(assetName)
            val buffer = ByteArray(1024)
            var length: Int = `is`.read(buffer)
            while (length > 0) {
                os.write(buffer, 0, length)
                length = `is`.read(buffer)
            }
            os.flush()
        } catch (e: IOException) {
            DriverLogger.errorTagged(SAVE_FILE_TAG, e.message)
        } finally {
            closeStreams(`is`, os)
        }
        return File(filePath)
    }

    fun saveFile(oldFile: File, path: String, external: Boolean) {
        saveFileWithCallback(oldFile, path, external)
    }

    /**
     * With external set, path only supplies a name: its last segment is prefixed with a unique
     * name, so photo.png becomes a 20-character hex id followed by photo.png.
     */
    fun saveFileWithCallback(
        oldFile: File,
        path: String,
        external: Boolean,
        listener: FileCallback? = null
    ) {
        if (external) {
            val filename = path.run { generateFileName(this) }
            // Below API 29 the file is written directly under StoragePaths.dcimPath and then
            // scanned (isUpdate = true); from 29 on the MediaStore branch is used.
            if (Build.VERSION.SDK_INT < 29) {
                copyFile(oldFile, StoragePaths.dcimPath + filename, true, listener)
            } else {
                saveToMediaStore(oldFile, path, listener)
            }
        } else {
            copyFile(oldFile, path, false, listener)
        }
    }

    /**
     * Builds a MediaStore row from the name's suffix, inserts it, then streams the file into the
     * returned Uri. Rows default to Pictures with no MIME type. png, jpg/JPG, jpeg/JPEG and gif
     * set an image MIME type, and mp4 switches to the video collection under Movies. A null insert
     * result leads to the thrown IOException and an onError call.
     */
    private fun saveToMediaStore(oldFile: File, path: String, listener: FileCallback? = null) {
        val filename = generateFileName(path)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.DESCRIPTION, "This is an image")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        var uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        when {
            filename.endsWith("png") -> {
                contentValues.apply {
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.TITLE, "Image.png")
                }
            }
            filename.endsWith("jpg") || filename.endsWith("JPG") -> {
                contentValues.apply {
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.Images.Media.TITLE, "Image.jpg")
                }
            }
            filename.endsWith("jpeg") || filename.endsWith("JPEG") -> {
                contentValues.apply {
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.TITLE, "Image.jpeg")
                }
            }
            filename.endsWith("gif") -> {
                contentValues.apply {
                    put(MediaStore.Images.Media.DESCRIPTION, "This is an gif")
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "image/gif")
                    put(MediaStore.Images.Media.TITLE, "Image.gif")
                }
            }
            filename.endsWith("mp4") -> {
                contentValues.apply {
                    put(MediaStore.Images.Media.DESCRIPTION, "This is an video")
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.TITLE, "Video.mp4")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        }
        val contentResolver = BaseApplication.context!!.contentResolver
        val saveUri = contentResolver.insert(uri, contentValues)
        var bis: BufferedInputStream? = null
        var os: OutputStream? = null
        try {
            bis = BufferedInputStream(FileInputStream(oldFile))
            if (saveUri != null) {
                os = contentResolver.openOutputStream(saveUri)
            }
            if (os != null) {
                val buffer = ByteArray(4096)
                var length: Int = bis.read(buffer)
                while (length != -1) {
                    os.write(buffer, 0, length)
                    length = bis.read(buffer)
                }
                os.flush()
            } else {
                throw IOException("no output stream for $filename")
            }
        } catch (e: IOException) {
            listener?.onError(e)
            DriverLogger.errorTagged(SAVE_FILE_TAG, e.message)
            return
        } finally {
            closeStreams(bis, os)
        }
        // onSuccess receives a File built from the bare display name, not from the stored
        // location.
        listener?.onSuccess(File(filename))
    }


    /**
     * Does nothing, not even a callback, when the source is missing or path is null or blank.
     * Otherwise it creates the target if absent and overwrites it with the copy. It then scans it
     * into the media library when isUpdate is set, and onSuccess gets null.
     */
    private fun copyFile(oldFile: File, path: String?, isUpdate: Boolean, listener: FileCallback? = null) {
        if (oldFile.exists() && path != null && path.isNotBlank()) {
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                val newFile = File(path)
                if (newFile.isDirectory && !newFile.exists()) {
                    newFile.mkdirs()
                }
                if (!newFile.exists()) {
                    newFile.createNewFile()
                }

                fis = FileInputStream(oldFile)
                fos = FileOutputStream(newFile)
                val buffer = ByteArray(1024)
                var length = fis.read(buffer)
                while (length > 0) {
                    fos.write(buffer, 0, length)
                    length = fis.read(buffer)
                }
            } catch (e: Exception) {
                listener?.onError(e)
                WhlyLogger.errorTagged(SAVE_FILE_TAG, e.message)
                return
            } finally {
                closeStreams(fis, fos)
            }
            if (isUpdate) {
                scanMediaFile(File(path))
            }
            listener?.onSuccess(null)
        }

    }

    /**
     * Creates the file with the same steps as copyFile but returns it, and throws for a null or
     * blank path instead of doing nothing.
     */
    @Throws(Exception::class)
    fun createFile(path: String?): File =
        if (path != null && path.isNotBlank()) {
            val newFile = File(path)
            if (newFile.isDirectory && !newFile.exists()) {
                newFile.mkdirs()
            }
            if (!newFile.exists()) {
                newFile.createNewFile()
            }
            newFile
        } else {
            throw Exception("path is null or blank")
        }


    /**
     * Appends to a unique name the last segment of url, split on the symbol_slash string resource.
     * A url without that separator, or whose last segment is blank, is appended whole. A null or
     * blank url leaves just the unique name.
     */
    fun generateFileName(url: String?) =
        StringBuilder(generateUniqueName()).append(
            if (url != null && url.isNotBlank()) {
                val splitSymbol = BaseApplication.context!!.getString(R.string.symbol_slash)
                if (url.contains(splitSymbol)) {
                    url.split(splitSymbol)
                        .takeIf { it.isNotEmpty() }
                        ?.run { this[lastIndex] }
                        ?.takeUnless { it.isBlank() }
                        ?: url
                } else {
                    url
                }
            } else {
                ""
            }
        ).toString()


    /**
     * A UUID string has five dash-separated hex groups of 8, 4, 4, 4 and 12 characters; joining
     * the first and last gives 20 hex characters.
     */
    fun generateUniqueName(): String {
        val value = UUID.randomUUID().toString().split("-".toRegex())
        return value.first() + value.last()
    }

    /**
     * Null or zero width or height counts as empty; isViewEmpty applies the same rule to views.
     */
    fun isBitmapEmpty(bitmap: Bitmap?): Boolean = bitmap == null || bitmap.width == 0 || bitmap.height == 0

    fun isViewEmpty(view: View?): Boolean = view == null || view.width == 0 || view.height == 0

    /**
     * 保存本地相册中
     * @param file 文件
     */
    fun scanMediaFile(file: File?) {
        // Asks the media scanner, by broadcast, to index the file at its file Uri.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        BaseApplication.context!!.sendBroadcast(scanIntent)
    }

    /**
     * Renders the view at its current size onto a new ARGB_8888 bitmap, throwing first if it has
     * zero width or height. White is drawn before the view so transparent areas come out white.
     * Layout pins the view to (0, 0) so it draws inside the bitmap.
     */
    fun captureView(view: View): Bitmap {
        if (isViewEmpty(view)) throw Exception("this view is empty")
        val w = view.width
        val h = view.height
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.layout(0, 0, w, h)
        view.draw(canvas)
        return bitmap
    }

}
