// Stand-in for the Bugly crash-report SDK (not rebuilt): the real one sends reports and asks for
// its strategy over the network, which the app's host here must not reach. This keeps the app id
// and user id the app hands it where a test can read them, and drops the rest. Only the members
// the app calls.
package com.tencent.bugly.crashreport

import android.content.Context

object CrashReport {
    class UserStrategy(context: Context?) {
        fun setAppPackageName(name: String?) {
        }

        fun setAppVersion(version: String?) {
        }
    }

    var appId: String? = null
        private set
    var userId: String? = null
        private set

    @JvmStatic
    fun initCrashReport(context: Context?, appId: String?, isDebug: Boolean, strategy: UserStrategy?) {
        this.appId = appId
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @JvmStatic
    fun setUserSceneTag(context: Context?, tag: Int) {
    }

    @JvmStatic
    fun postCatchedException(e: Throwable) {
    }
}
