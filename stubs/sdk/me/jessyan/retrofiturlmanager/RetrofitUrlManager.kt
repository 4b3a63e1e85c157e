// Stand-in for RetrofitUrlManager (not rebuilt): an OkHttp interceptor that sends requests to the
// global domain once one is set. With an advanced-model base URL, a request under that base has
// the base replaced by the global domain (its path included); other requests (or all, without a
// base) get the domain's scheme, host and port, with the domain's path put before their own.
package me.jessyan.retrofiturlmanager

import android.util.Log
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

class RetrofitUrlManager private constructor() {
    private var debug = false
    @Volatile private var advancedBase: HttpUrl? = null
    @Volatile private var globalDomain: HttpUrl? = null
    private val interceptor = Interceptor { chain -> chain.proceed(rewrite(chain.request())) }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /** Requests under [baseUrl] get that part replaced by the global domain (null: no base). */
    fun startAdvancedModel(baseUrl: String?) {
        advancedBase = baseUrl?.toHttpUrl()
    }

    /** Where requests go from now on (null: back to their own URL). */
    fun setGlobalDomain(globalDomain: String?) {
        this.globalDomain = globalDomain?.toHttpUrl()
    }

    /** Adds the rewriting interceptor to [builder] and returns it. */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    private fun rewrite(request: Request): Request {
        val domain = globalDomain ?: return request
        val url = request.url
        val base = advancedBase
        val rest = if (base != null && url.host == base.host && url.port == base.port &&
            url.encodedPath.startsWith(base.encodedPath)) {
            url.encodedPath.removePrefix(base.encodedPath)
        } else {
            url.encodedPath.removePrefix("/")
        }
        val newUrl = url.newBuilder().scheme(domain.scheme).host(domain.host).port(domain.port)
            .encodedPath(domain.encodedPath.removeSuffix("/") + "/" + rest).build()
        if (debug) Log.d("RetrofitUrlManager", "$url -> $newUrl")
        return request.newBuilder().url(newUrl).build()
    }

    companion object {
        private val instance = RetrofitUrlManager()

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = instance
    }
}
