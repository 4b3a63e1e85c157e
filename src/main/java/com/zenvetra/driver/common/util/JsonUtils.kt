/*
 * Holds one shared Gson, with HTML escaping off so < and & stay literal, behind helpers that
 * serialize objects and parse JSON into objects, lists, arrays and maps.
 */
package com.zenvetra.driver.common.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object JsonUtils {
    private val GSON = GsonBuilder().disableHtmlEscaping().create()

    fun toJson(src: Any?): String {
        return GSON.toJson(src)
    }


    /**
     * 解析数组
     */
    inline fun <reified T> fromJsonToArray(gsonString: String?, clazz: Class<T>): Array<T?> {
        val l = fromJsonToList(gsonString, clazz)
        return l.toTypedArray()
    }

    fun <T> fromJson(src: String?, clazz: Class<T>): T? {
        return GSON.fromJson(src, clazz)
    }


    fun <T> fromJsonToMap(gsonString: String?): Map<String, T?>? {
        // T is not reified, so the token names only a type variable and values get no specific
        // class.
        return GSON.fromJson(gsonString, object : TypeToken<Map<String, T>>() {}.type)
    }

    /**
     * 解析列表
     */
    fun <T> fromJsonToList(gsonString: String?, clazz: Class<T>): MutableList<T?> {
        val list = mutableListOf<T?>()
        // Null or blank input yields an empty list; any other input must be a JSON array, or
        // asJsonArray throws.
        if (gsonString.isNullOrBlank()) return list
        val parser = JsonParser.parseString(gsonString)
        parser.asJsonArray.forEach { list.add(GSON.fromJson(it, clazz)) }
        return list
    }


}
