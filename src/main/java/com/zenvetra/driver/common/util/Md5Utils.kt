/*
 * Returns the lowercase hex MD5 digest of a string's UTF-8 bytes, or an empty string after logging
 * if hashing throws.
 */
package com.zenvetra.driver.common.util

import java.security.MessageDigest

object Md5Utils {
    fun md5(password: String): String {
        try {
            //创建具有指定算法名称的信息摘要
            val md = MessageDigest.getInstance("MD5")
            //使用指定的字节数组
            val results = md.digest(password.toByteArray(Charsets.UTF_8))
            //循环遍历
            return StringBuilder().also {
                for (item in results)
                    // Masking with 0xff reads each byte unsigned, and one-digit results get a
                    // leading zero (10 gives 0a), so 16 bytes yield 32 characters.
                    Integer.toHexString(item.toInt() and 0xff).run {
                        if (length < 2) it.append("0")
                        it.append(this)
                    }
            }.toString()

        } catch (e: Exception) {
            DriverLogger.error(e.message)
            return ""
        }
    }
}
