// Stand-in for PersistentCookieJar (not rebuilt): stores cookies in the SharedPreferences file
// "CookiePersistence", one entry per cookie, as its Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    /**
     * Unlike the library, which stores each cookie serialized, this re-parses the text;
     * Cookie.parse gives null on rejected text and mapNotNull drops it.
     */
    internal fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val url = HttpUrl.Builder().scheme(key.substringBefore("://")).host(key.substringAfter("://").substringBefore('/')).build()
        Cookie.parse(url, value as String)
    }

    internal fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(SetCookieCache.key(it), it.toString()) }
        editor.apply()
    }

    internal fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(SetCookieCache.key(it)) }
        editor.apply()
    }
}
