/*
 * Writes a bitmap or a copy of an existing file to a path, optionally in shared storage, and
 * reports the result through a MediaCallback. MediaManager creates an instance in one of two
 * modes, the setters configure it and return the same instance for chaining, and save() runs the
 * work. save() first validates the configuration and throws synchronously if it is invalid. When
 * external is set, it asks the host activity for storage permission, then writes through
 * MediaStore on Android Q and above or directly to the path below Q. Otherwise it always writes
 * directly to the path. Success, compression failure and I/O failure all come back through the
 * callback.
 */
package com.zenvetra.driver.common.media

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.exception.BitmapCompressException
import com.zenvetra.driver.common.exception.PermissionException
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 图片压缩保存
 * 文件保存
 * 截屏并保存
 */
class MediaSaver {
    /**
     * File mode: the given file's bytes are copied unchanged to the target path.
     */
    constructor(mediaManager: MediaManager, mode: Int, mediaFile: File) {
        this.mediaManager = mediaManager
        this.mode = mode
        this.mediaFile = mediaFile
    }

    /**
     * Bitmap mode: the bitmap is encoded with compressFormat and compressQuality when saved.
     */
    constructor(mediaManager: MediaManager, mode: Int, bitmap: Bitmap) {
        this.mediaManager = mediaManager
        this.mode = mode
        this.bitmap = bitmap
    }

    private val mediaManager: MediaManager
    private val mode: Int
    private var mediaFile: File? = null
    private var bitmap: Bitmap? = null
    /**
     * Target path, which must be set through setPath before save, since validate rejects a null or
     * blank value.
     */
    private var path: String? = null
    /**
     * Set by save and read by every later step, including the asynchronous permission result.
     */
    private var callback: MediaCallback? = null

    // 配置信息
    private var external = false // 文件保存范围,是否为系统的公有目录
    private var refreshAlbum = false // 刷新相册
    private var compressFormat = Bitmap.CompressFormat.PNG
    /**
     * Passed to Bitmap.compress; PNG is lossless and ignores this hint, so it matters only for
     * formats such as JPEG or WEBP.
     */
    private var compressQuality = 100

    /**
     * Chooses the write route; only external saves on Android Q or later go through MediaStore.
     */
    private fun saveToStorage() {
        if (external) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) saveToFileLegacy() else saveViaMediaStore()
        } else {
            saveToFileLegacy()
        }
    }

    private fun validate() {
        if (path.isNullOrBlank()) throw Exception("path is null or blank")
        when (mode) {
            // The non-null assertion is needed because a mutable property cannot be smart-cast
            // after the null check.
            MODE_FILE -> if (mediaFile == null || !mediaFile!!.exists()) throw Exception("file is null or not exists")
            MODE_BITMAP -> if (FileUtils.isBitmapEmpty(bitmap)) throw Exception("bitmap is empty")
            else -> throw Exception("this mediaMode not match,mediaMode = $mode")
        }
    }

    /**
     * The save resumes inside the permission result, so the outcome is reported later through the
     * callback, never as a return value.
     */
    private fun requestPermissionThenSave() {
        mediaManager.getActivity().launcher(PermissionConstants.getStoragePermissions())
        { isAllGranted, _, _ ->
            if (isAllGranted) {
                saveToStorage()
            } else {
                callback?.onFailed(PermissionException())
            }
        }
    }

    private fun saveToFileLegacy() {
        DriverLogger.debugTagged(LOG_TAG, "saveMediaFile")
        var ins: FileInputStream? = null
        var ous: FileOutputStream? = null
        try {
            // The target file is created at path, so in legacy mode path is a real filesystem
            // location.
            val file = FileUtils.createFile(path)
            ous = FileOutputStream(file)
            // Every mode other than MODE_FILE takes the bitmap branch; validate has already
            // rejected unknown modes.
            if (mode != MODE_FILE) {
                val isCompressed = bitmap?.compress(compressFormat, compressQuality, ous)
                // A null bitmap gives a null result, which counts as a compression failure.
                if (true == isCompressed) {
                    callback?.onSaved(file)
                } else {
                    callback?.onFailed(BitmapCompressException())
                }
            } else {
                ins = FileInputStream(mediaFile)
                val buffer = ByteArray(1024)
                var len: Int
                // Copies 1 KB at a time until read stops returning a positive count.
                while (ins.read(buffer).also { len = it } > 0) {
                    ous.write(buffer, 0, len)
                }
                ous.flush()
                callback?.onSaved(file)
            }

            // Runs after onSaved has already fired, so the callback does not wait for the media
            // scan.
            if (refreshAlbum) {
                DriverLogger.debugTagged(LOG_TAG, "saveMediaFile::file=" + file.absolutePath)
                FileUtils.scanMediaFile(file)
            }
        } catch (e: Exception) {
            // Any failure, including file creation, reaches the callback instead of the caller.
            callback?.onFailed(e)
            DriverLogger.errorTagged("save_file", e.message)
        } finally {
            // Both streams are closed on every path; ins stays null in bitmap mode.
            FileUtils.closeStreams(ins, ous)
        }
    }

    /**
     * 文件保存点进相册查看的方法是通过内容提供者(ContentResolver)
     * 先创建ContentValues往表中插入一条数据，再将文件写入该数据的uri
     */
    private fun saveViaMediaStore() {
        DriverLogger.debugTagged(LOG_TAG, "saveMediaFileAndroidQ")
        // path is non-blank here because validate ran before any save route.
        val name = path!!
        val values = ContentValues()
        // Only the last path segment is kept, for example "/a/b/photo.png" becomes "photo.png";
        // the file is placed under the shared Pictures directory.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, File(name).name)
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        var uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // MIME_TYPE的写法
        if (name.endsWith("png")) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.TITLE, "Image.png")
        } else if (name.endsWith("jpg") || name.endsWith("JPG")) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            values.put(MediaStore.Images.Media.TITLE, "Image.jpg")
        } else if (name.endsWith("jpeg") || name.endsWith("JPEG")) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.TITLE, "Image.jpeg")
        } else if (name.endsWith("webp") || name.endsWith("WEBP")) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
            values.put(MediaStore.Images.Media.TITLE, "Image.webp")
        } else if (name.endsWith("gif")) {
            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an gif")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
            values.put(MediaStore.Images.Media.TITLE, "Image.gif")
        } else if (name.endsWith("mp4")) {
            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an video")
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Images.Media.TITLE, "Video.mp4")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            // Only mp4 switches to the video collection and the Movies directory; every other
            // accepted suffix stays under images.
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            // Reported before any row is inserted, so nothing is left in MediaStore.
            callback?.onFailed(Exception("not match MIME_TYPE"))
            return
        }

        // The row is inserted before the try block, so an exception from insert reaches the caller
        // of save.
        val resolver = BaseApplication.context!!.contentResolver
        val fakeUri = resolver.insert(uri, values)
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        try {
            // A null row URI means nothing was inserted, so there is nothing to write to.
            if (fakeUri == null) {
                callback?.onFailed(Exception("contentResolver insert fail"))
                return
            }
            outputStream = resolver.openOutputStream(fakeUri)
            if (outputStream == null) {
                callback?.onFailed(Exception("contentResolver open fail"))
                return
            }
            if (mode != MODE_FILE) {
                val isCompressed = bitmap?.compress(compressFormat, compressQuality, outputStream)
                if (true == isCompressed) {
                    // The returned File is built from the requested path, while the bytes actually
                    // go to the MediaStore entry.
                    callback?.onSaved(File(name))
                } else {
                    callback?.onFailed(BitmapCompressException())
                }
            } else {
                // mediaFile转outputStream
                inputStream = BufferedInputStream(FileInputStream(mediaFile))
                // Copies in 4 KB chunks until read returns -1 at end of file.
                val buffer = ByteArray(4096)
                var count: Int
                while (inputStream.read(buffer).also { count = it } != -1) {
                    outputStream.write(buffer, 0, count)
                }
                outputStream.flush()
                callback?.onSaved(File(name))
            }
        } catch (e: IOException) {
            // Only IOException is caught here; other exceptions propagate from this method.
            callback?.onFailed(e)
            DriverLogger.errorTagged("save_file", e.message)
        } finally {
            // Closes whichever streams were opened, including on the early returns above.
            FileUtils.closeStreams(inputStream, outputStream)
        }
    }

    /**
     * [callback] 保存成功/质量压缩失败/文件转储失败
     */
    fun save(callback: MediaCallback? = null) {
        // Stored before validation so the permission result can still reach it.
        this.callback = callback
        DriverLogger.debugTagged(
            LOG_TAG,
            "forResult::mediaMode="
                    + mode + ','
                    + "mediaFile=" + mediaFile?.absolutePath + ','
                    + "path=" + path
                    + ",external=" + external + ",refreshAlbum=" + refreshAlbum + ','
                    + "compressFormat=" + compressFormat + ",compressQuality=" + compressQuality
        )

        // Throws at the call site, before any permission request or write, when the path, the file
        // or the bitmap is missing or the mode is unknown.
        validate()
        // Only external saves ask for storage permission; private paths are written directly.
        if (external) requestPermissionThenSave() else saveToStorage()
    }

    /**
     * 刷新相册
     */
    fun setRefreshAlbum(refreshAlbum: Boolean): MediaSaver {
        this.refreshAlbum = refreshAlbum
        return this
    }

    /**
     * 压缩格式
     */
    fun setCompressFormat(compressFormat: Bitmap.CompressFormat): MediaSaver {
        this.compressFormat = compressFormat
        return this
    }

    /**
     * 压缩质量
     */
    fun setCompressQuality(compressQuality: Int): MediaSaver {
        // Stored as given, with no range check, and forwarded to Bitmap.compress.
        this.compressQuality = compressQuality
        return this
    }

    /**
     * 文件保存位置是否为系统的公有目录
     */
    fun setExternal(external: Boolean): MediaSaver {
        this.external = external
        return this
    }

    /**
     * 存储位置
     */
    fun setPath(path: String): MediaSaver {
        // In legacy mode this is the full file path; in MediaStore mode only its file name and
        // extension are used.
        this.path = path
        return this
    }

    companion object {
        const val LOG_TAG = "media_file"

        // mode
        const val MODE_FILE = 0
        /**
         * Any mode other than these two makes validate throw.
         */
        const val MODE_BITMAP = 1

        // suffix
        const val PNG_SUFFIX = ".png"
        /**
         * The MediaStore route recognises these extensions only in lowercase or fully uppercase
         * spelling, and PNG, GIF and MP4 only in lowercase.
         */
        const val JPG_SUFFIX = ".jpg"
        const val JPEG_SUFFIX = ".jpeg"
        const val WEBP_SUFFIX = ".webp"
    }
}
