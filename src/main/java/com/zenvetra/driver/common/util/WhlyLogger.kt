/*
 * Sends log messages through XLog, choosing a tag and an android.util.Log level for each call.
 * Untagged methods use TAG, and every path ends in writeLog. There, any exception from XLog is
 * caught and reported through DriverLogger.error. logJson variants serialize with JsonUtils.toJson
 * and log at debug level.
 */
package com.zenvetra.driver.common.util

import android.os.Bundle
import android.util.Log
import com.elvishew.xlog.XLog

object WhlyLogger {
    private const val LEVEL_VERBOSE = Log.VERBOSE
    private const val LEVEL_DEBUG = Log.DEBUG
    private const val LEVEL_INFO = Log.INFO
    private const val LEVEL_WARN = Log.WARN
    private const val LEVEL_ERROR = Log.ERROR
    /**
     * Used by log and logTagged as a level below every Log priority.
     */
    private const val LEVEL_NONE = Integer.MIN_VALUE

    const val TAG = "whly"

    private fun logLevel(level: Int, obj: Any?) {
        logWithTag(TAG, level, obj)
    }

    private fun logWithTag(tag: String, level: Int, obj: Any?) {
        writeLog(tag, level, null, obj)
    }

    private fun writeLog(tag: String, level: Int, format: String?, obj: Any?) {
        try {
            // format is always null on these paths, so obj is handed to XLog as the message.
            XLog.tag(tag).log(level, format, obj)
        } catch (e: Exception) {
            DriverLogger.error(e.message)
        }

    }

    fun log(obj: Any?) {
        logLevel(LEVEL_NONE, obj)
    }

    fun logTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_NONE, obj)
    }

    fun debug(obj: Any?) {
        logLevel(LEVEL_DEBUG, obj)
    }

    fun debugMessage(msg: String?) {
        logLevel(LEVEL_DEBUG, msg)
    }

    fun debugTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_DEBUG, obj)
    }

    fun error(obj: Any?) {
        logLevel(LEVEL_ERROR, obj)
    }

    fun errorTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_ERROR, obj)
    }

    fun logJson(o: Any?) {
        logJsonTagged(TAG, o)
    }

    fun logJsonTagged(tag: String, o: Any?) {
        debugTagged(tag, JsonUtils.toJson(o))
    }

    fun info(obj: Any?) {
        logLevel(LEVEL_INFO, obj)
    }

    fun infoTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_INFO, obj)
    }

    fun logBundle(bundle: Bundle?) {
        // Unlike DriverLogger.logBundle, a null bundle logs nothing; each entry becomes a new line
        // of key:value.
        bundle?.run {
            val builder = StringBuilder()
            keySet().forEach {
                builder.append(String.format("\n%s:%s", it, bundle[it]))
            }
            debugTagged("bundle", builder.toString())
        }

    }

    fun verbose(obj: Any?) {
        logLevel(LEVEL_VERBOSE, obj)
    }

    fun verboseTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_VERBOSE, obj)
    }

    fun warn(obj: Any?) {
        logLevel(LEVEL_WARN, obj)
    }

    fun warnTagged(tag: String, obj: Any?) {
        logWithTag(tag, LEVEL_WARN, obj)
    }
}
