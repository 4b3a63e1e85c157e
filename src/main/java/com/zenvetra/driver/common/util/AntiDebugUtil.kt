/*
 * Terminates the process when the app is a debug build or when the kernel reports a tracer
 * attached to it. The build flag is checked first, and only a release build goes on to read its
 * own status file through isBeingTraced.
 */
package com.zenvetra.driver.common.util

import android.os.Process
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import kotlin.system.exitProcess

/**
 * @desc 反调试工具类
 */
object AntiDebugUtil {
    fun exitIfDebugged() {
        if (AppInfoUtils.isDebugBuild()) {
            exitProcess(0)
        } else {
            if (isBeingTraced) {
                exitProcess(0)
            }
        }
    }

    /**
     * Scans the status lines for the TracerPid field, where a nonzero value means another process
     * is tracing this one.
     */
    private val isBeingTraced: Boolean
        get() {
            val statusPath = String.format(Locale.US, "/proc/%d/status", Process.myPid())

            val file = File(statusPath)
            try {
                val reader = BufferedReader(FileReader(file))
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    if (line!!.contains("TracerPid")) {
                        val str: Array<String> = line!!.split(":".toRegex()).toTypedArray()
                        if (str.size == 2) {
                            // For example, "TracerPid:\t1234" splits into two parts and trims to
                            // 1234, so this returns true; a line that fails to parse lands in the
                            // catch and yields false.
                            if (str[1].trim { it <= ' ' }.toInt() != 0) {
                                return true
                            }
                        }
                    }
                }
                reader.close()
            } catch (e: Exception) {
                DriverLogger.error(e.message)
            }
            return false
        }
}
