/*
 * Supplies the app's build configuration to ARouter callers, built from the installed package's
 * label and its manifest meta-data. init must run first because it stores the application context.
 * getBuildConfig then reads the meta-data again on every call and does not cache it. The URLs and
 * the TTS app id are Base64-decoded, while the other meta-data strings are passed through as
 * stored. Several fields of the returned object are fixed literals rather than values read from
 * the package.
 */
package com.zenvetra.khy.driver.services.config

import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.arouter.appconfig.AppBuildConfigData
import com.zenvetra.driver.arouter.buildConfig.IAppBuildConfigProvider
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DriverLogger
import org.bouncycastle.util.encoders.Base64

@Route(path = "/service/router/path/app_build_config")
class BuildConfigService : IAppBuildConfigProvider {
    /**
     * Set only by init; calling getBuildConfig before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    // Base64 解码为 UTF-8 字符串，空值返回空串
    private fun decodeBase64(source: String?) =
        if (!source.isNullOrEmpty()) String(Base64.decode(source)) else ""

    override fun getBuildConfig(): AppBuildConfigData {
        DriverLogger.debugTagged(logTag, "$logPrefix::getAppBuildConfigData")
        val packageManager = appContext.packageManager
        val packageName = appContext.packageName
        val appName = packageManager.getPackageInfo(packageName, 0)
            .applicationInfo!!
            .loadLabel(packageManager)
            .toString()
        val appInfo = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        val metaData = appInfo.metaData
        // Each !! means a missing meta-data key fails the whole call with a NullPointerException
        // instead of yielding a default.
        val flavor = metaData.getString(KEY_FLAVOR)!!
        // An absent or empty LOGIN_TITLE falls back to the app label.
        val loginTitle =
            if (metaData.getString(KEY_LOGIN_TITLE).isNullOrEmpty()) appName else metaData.getString(
                KEY_LOGIN_TITLE
            )!!
        // These are stored Base64-encoded in the manifest and decoded here, unlike the TTS keys
        // and company name below, which are used as stored.
        val httpUrl = decodeBase64(metaData.getString(KEY_HTTP_URL)!!)
        val webUrl = decodeBase64(metaData.getString(KEY_HTTP_WEB_URL)!!)
        val ttsAppId = decodeBase64(metaData.getString(KEY_TTS_APP_ID)!!)
        val ttsAppKey = metaData.getString(KEY_TTS_APP_KEY)!!
        val ttsSecretKey = metaData.getString(KEY_TTS_SECRET_KEY)!!
        val companyName = metaData.getString(KEY_COMPANY_NAME)!!
        return AppBuildConfigData(
            false, packageName,
            "release",
            flavor,
            102256,
            "1.5.8",
            "23b2831b14",
            httpUrl,
            webUrl,
            ttsAppId,
            ttsAppKey,
            ttsSecretKey,
            appName,
            companyName,
            loginTitle
        )
    }

    override fun init(context: Context?) {
        DriverLogger.debugTagged(logTag, "$logPrefix::AppBuildConfigService")
        // A null context falls back to the global BaseApplication context; in both cases only the
        // application context is kept, so no activity is held.
        appContext = if (context == null) BaseApplication.context.applicationContext else context.applicationContext
    }

    companion object {
        const val KEY_FLAVOR = "FLAVOR"
        const val KEY_HTTP_URL = "HTTP_URL"
        const val KEY_HTTP_WEB_URL = "HTTP_WEB_URL"
        const val KEY_TTS_APP_ID = "TTS_APP_ID"
        const val KEY_TTS_APP_KEY = "TTS_APP_KEY"
        const val KEY_TTS_SECRET_KEY = "TTS_SECRET_KEY"
        const val KEY_COMPANY_NAME = "COMPANY_NAME"
        const val KEY_LOGIN_TITLE = "LOGIN_TITLE"
    }
}
