// Stand-in for PersistentCookieJar (not rebuilt): an OkHttp CookieJar that keeps cookies in
// memory (SetCookieCache) and writes the persistent ones to SharedPreferences
// (SharedPrefsCookiePersistor), so they survive a restart; expired cookies are dropped.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor,
) : CookieJar {
    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val (expired, valid) = cache.all().partition { it.expiresAt < now }
        cache.removeAll(expired)
        persistor.removeAll(expired)
        return valid.filter { it.matches(url) }
    }
}
