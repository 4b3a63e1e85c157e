/*
 * Guesses a file's format from its first ten bytes rather than its name. The bytes are hex-encoded
 * and compared with a small table of leading signatures, and the matching extension is returned.
 * An empty string means no match or a read error.
 */
package com.zenvetra.driver.common.util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * @Desc 文件类型检测工具类
 */
object FileTypeDetector {
    const val TAG = "save_file"

    /**
     * Iteration follows insertion order, so the first listed signature that matches wins.
     */
    private val FILE_SIGNATURES = mutableMapOf<String, String>().apply {
        put("ffd8ffe000104a464946", "jpg")
        put("89504e470d0a1a0a0000", "png")
        put("255044462d312e", "pdf")
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    private fun bytesToHex(src: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        if (src == null || src.isEmpty()) {
            return null
        }
        for (element in src) {
            var v = element.toInt() and 0xFF
            var hv = Integer.toHexString(v)
            // Pads single-digit values so each byte takes two characters, so 0x0A becomes "0a"
            // rather than "a".
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    /**
     * 通过文件头部信息检测文件类型
     */
    fun detectFileExtension(file: File?): String? {
        var extension = ""
        try {
            val fis = FileInputStream(file)
            // The buffer is always ten bytes, so a shorter file leaves trailing zeros in the hex
            // string.
            val byteArray = ByteArray(10)
            fis.use { it.read(byteArray, 0, 10) }
            val hex = bytesToHex(byteArray)
            if (hex.isNullOrBlank()) return extension
            for (entry in FILE_SIGNATURES) {
                val signature = entry.key
                // A match needs one string to begin with the other; since hex is always twenty
                // characters long, shorter signatures match through the first test.
                if (hex.lowercase().startsWith(signature.lowercase()) || signature.lowercase()
                        .startsWith(hex.lowercase())
                ) {
                    extension = entry.value
                    break
                }
            }
        } catch (e: FileNotFoundException) {
            DriverLogger.errorTagged(TAG, e.message)
        } catch (e: IOException) {
            DriverLogger.errorTagged(TAG, e.message)
        }
        return extension
    }
}
