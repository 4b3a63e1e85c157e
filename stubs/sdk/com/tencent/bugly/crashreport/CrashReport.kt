// Stand-in for the Bugly crash-report SDK (not rebuilt): the real one sends reports and asks for
// its strategy over the network, which the app's host here must not reach. This keeps what the
// app hands it (its settings, user id and scene tag) where a test can read it. Only the members
// the app calls.
package com.tencent.bugly.crashreport

import android.content.Context

object CrashReport {
    class UserStrategy(val context: Context?) {
        var packageName: String? = null
            private set
        var version: String? = null
            private set

        fun setAppPackageName(name: String?) {
            packageName = name
        }

        fun setAppVersion(version: String?) {
            this.version = version
        }
    }

    var appId: String? = null
        private set
    var userId: String? = null
        private set
    var sceneTag: Int = 0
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
        sceneTag = tag
    }

    @JvmStatic
    fun postCatchedException(e: Throwable) {
    }
}
