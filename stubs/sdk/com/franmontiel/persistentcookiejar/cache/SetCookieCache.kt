// Stand-in for PersistentCookieJar (not rebuilt): the in-memory cookie set; a new cookie replaces
// the one with the same name, domain, path, secure and host-only flags.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    internal fun addAll(list: Collection<Cookie>) = list.forEach { cookies[key(it)] = it }

    internal fun removeAll(list: Collection<Cookie>) = list.forEach { cookies.remove(key(it)) }

    internal fun all(): List<Cookie> = cookies.values.toList()

    internal companion object {
        fun key(c: Cookie) = "${if (c.secure) "https" else "http"}://${c.domain}${c.path}|${c.name}|${c.hostOnly}"
    }
}
