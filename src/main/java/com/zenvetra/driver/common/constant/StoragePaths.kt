/*
 * Builds the app's storage paths once, on first use of the object, mostly under the private files
 * directory and one under public DCIM, so BaseApplication.context must be set before then.
 */
package com.zenvetra.driver.common.constant

import android.os.Environment
import com.zenvetra.driver.common.base.BaseApplication
import java.io.File

object StoragePaths {
    val rootPath: String? = BaseApplication.context.filesDir?.absolutePath
    /**
     * A null rootPath would be written into these strings as the text null, and a null DCIM
     * directory likewise gives null followed by the separator.
     */
    val mmkvPath: String = "$rootPath/mmkv"

    /**
     * sd卡          /storage/emulated/0/DCIM
     */
    private val dcimPrefix: String = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM
    )?.absolutePath + File.separator
    val imagesPath: String = rootPath + File.separator +"images/"
    val dcimPath: String = dcimPrefix
    val filePath: String = "$rootPath/file/"
    const val glideDir = "glide"
    val sonicPath: String = "$rootPath/sonic"
    val retrofitPath: String = "$rootPath/retrofit"

    /**
     * 百度语音合成文件返回路径
     */
    val ttsPath: String = "$rootPath/baiduTTS/"
}
