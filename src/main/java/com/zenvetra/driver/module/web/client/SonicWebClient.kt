/*
 * Supplies the Sonic SDK runtime with its host services: cookies are read and written through the
 * smtt CookieManager, the cache lives under StoragePaths.sonicPath, and background tasks each get
 * their own thread. Every URL counts as a Sonic URL and the network is always reported valid.
 * Toasts, logs and error notifications are dropped. Cached data is wrapped as an smtt
 * WebResourceResponse.
 */
package com.zenvetra.driver.module.web.client

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.CookieManager
import com.tencent.sonic.sdk.SonicRuntime
import com.tencent.sonic.sdk.SonicSessionClient
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import java.io.File
import java.io.InputStream

class SonicWebClient(context: Context?) : SonicRuntime(context) {

    override fun getCookie(url: String): String? {
        var cookies: String? = null
        val cookieManager = CookieManager.getInstance()
        // With no CookieManager instance the method returns null.
        if (cookieManager != null) {
            cookies = cookieManager.getCookie(url)
        }

        return cookies
    }

    override fun getSonicCacheDir(): File {
        val sonicCache = File(StoragePaths.sonicPath)
        // mkdir creates only the last path segment, so if a parent directory is absent nothing is
        // made and the File is still returned.
        if (!sonicCache.exists()) {
            sonicCache.mkdir()
        }
        return sonicCache
    }

    override fun postTaskToThread(task: Runnable, delayMillis: Long) {
        // 直接在新线程执行，不做延时
        Thread(task, "SonicThread").start()
    }

    override fun getUserAgent(): String {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36 wlhyOS"
    }

    override fun isSonicUrl(url: String): Boolean {
        // 所有链接都按 Sonic 处理
        return true
    }

    override fun notifyError(client: SonicSessionClient?, url: String?, errorCode: Int) {
    }

    override fun isNetworkValid(): Boolean {
        return true
    }

    override fun setCookie(url: String, cookies: MutableList<String>): Boolean {
        // 是否同步Cookie
        if (TextUtils.isEmpty(url) || cookies.isEmpty()) {
            return false
        }
        val cookieManager = CookieManager.getInstance()
        for (cookie in cookies) {
            cookieManager.setCookie(url, cookie)
        }
        return true
    }

    override fun getCurrentUserAccount(): String {
        // Sonic receives the driver id from UserInfoStore, converted to text, as the account.
        return UserInfoStore.getDriverId().toString()
    }

    override fun showToast(text: CharSequence, duration: Int) {
        // 不显示提示
    }

    override fun log(tag: String, level: Int, message: String) {
        // 不输出 SDK 日志
    }

    override fun createWebResourceResponse(
        mimeType: String,
        encoding: String,
        data: InputStream,
        headers: MutableMap<String, String>
    ): Any {
        val webResourceResponse = WebResourceResponse(mimeType, encoding, data)
        // Response headers are attached only from Lollipop on; below that the response carries
        // just the type, encoding and body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webResourceResponse.setResponseHeaders(headers)
        }
        return webResourceResponse
    }

    override fun getHostDirectAddress(url: String): String? {
        // Null means no direct host address is supplied for any url.
        return null
    }
}
