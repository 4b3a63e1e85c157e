/*
 * Looks up a process's name by reading the first line of its /proc cmdline file, and returns null
 * when that fails.
 */
package com.zenvetra.driver.common.util

import android.text.TextUtils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessNameReader {
    /**
     * return process name by pid
     *
     * @param pid pid of the process
     *
     * @return the process name
     */
    fun readProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(String.format("/proc/%s/cmdline", pid)))
            // An empty file makes readLine return null, which fails on this non-null String and
            // falls to the catch, so the method returns null.
            var processName: String = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (e: Throwable) {
            DriverLogger.error(e.message)
        } finally {
            if (null != reader) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    DriverLogger.error(e.message)
                }
            }
        }
        return null
    }
}
