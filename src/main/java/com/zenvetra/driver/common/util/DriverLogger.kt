/*
 * Gives call sites leveled logging methods that each map to an android.util.Log priority and all
 * funnel into logWithTag. Untagged variants pass DEFAULT_TAG. Object variants first turn their
 * argument into JSON with JsonUtils.toJson. logBundle flattens a Bundle into text and passes it on
 * at debug level.
 */
package com.zenvetra.driver.common.util

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

object DriverLogger {


    private val LEVEL_VERBOSE = Log.VERBOSE
    private val LEVEL_DEBUG = Log.DEBUG
    private val LEVEL_INFO = Log.INFO
    private val LEVEL_WARN = Log.WARN
    private val LEVEL_ERROR = Log.ERROR

    private val DEFAULT_TAG = "wlhy_driver"

    fun debug(msg: String?) {
        log(LEVEL_DEBUG, msg)
    }

    fun debugTagged(tag: String?, msg: String?) {
        logWithTag(LEVEL_DEBUG, tag, msg)
    }

    fun error(msg: String?) {
        log(LEVEL_ERROR, msg)
    }

    fun errorTagged(tag: String?, msg: String?) {
        logWithTag(LEVEL_ERROR, tag, msg)
    }

    fun debugObject(msg: Any?) {
        log(LEVEL_DEBUG, JsonUtils.toJson(msg))
    }

    fun debugObjectTagged(tag: String?, msg: Any?) {
        logWithTag(LEVEL_DEBUG, tag, JsonUtils.toJson(msg))
    }

    fun info(msg: String?) {
        log(LEVEL_INFO, msg)
    }

    fun infoTagged(tag: String?, msg: String?) {
        logWithTag(LEVEL_INFO, tag, msg)
    }


    /**
     * Shares one path with the tagged calls by handing DEFAULT_TAG to logWithTag.
     */
    fun log(logLevel: Int, msg: String?) {
        logWithTag(logLevel, DEFAULT_TAG, msg)
    }

    fun logWithTag(logLevel: Int, tag: String?, msg: String?) {

        // The branch only considers a non-empty tag outside a debug build, as reported by
        // AppInfoUtils.isDebugBuild.
        if (!TextUtils.isEmpty(tag) && !AppInfoUtils.isDebugBuild()) {
            // intentionally empty: nothing is written here
        }

    }


    fun logBundle(bundle: Bundle?) {
        if (bundle != null) {
            val builder = StringBuilder()
            for (key in bundle.keySet()) {
                // Each entry starts a new line, so a Bundle holding id=7 yields a newline followed
                // by id:7.
                builder.append(String.format("\n%s:%s", key, bundle[key]))
            }
            debugTagged("bundle", builder.toString())
        } else {
            debugTagged("bundle", "the bundle is null")
        }
    }

    fun verbose(msg: String?) {
        log(LEVEL_VERBOSE, msg)
    }

    fun verboseTagged(tag: String?, msg: String?) {
        logWithTag(LEVEL_VERBOSE, tag, msg)
    }

    fun warn(msg: String?) {
        log(LEVEL_WARN, msg)
    }

    fun warnTagged(tag: String?, msg: String?) {
        logWithTag(LEVEL_WARN, tag, msg)
    }
}
