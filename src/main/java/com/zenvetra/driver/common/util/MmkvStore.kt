package com.zenvetra.driver.common.util

import android.os.Parcelable

import com.tencent.mmkv.MMKV

/**
 * description ： MMKV 存取工具
 */
object MmkvStore {

    /**
     * Read once when the object loads, so MMKV must already be initialized by then; every call
     * shares this default instance.
     */
    private val mmkv = MMKV.defaultMMKV()

    /**
     * 删除所有key/value
     */
    fun clearAll() {
        // Wipes every key in the default instance, including keys not written through this object.
        return mmkv.clearAll()
    }

    /**
     * 标记key对应的value值为删除状态，如果存在的话。
     *
     * @param key The key to be deleted from file.
     */
    fun remove(key: String) {
        // Afterwards the getters return their defaultValue for this key.
        mmkv.removeValueForKey(key)
    }

    /**
     * put存入值
     *
     * @param key     The key to be edited in the file.
     * @param value The value to be edited for the key. One of the value type: Int, Long,
     * Double, Float, Boolean, String, ByteArray, Parcelable
     * @return true if edit success, false for any other value type.
     */
    fun put(key: String, value: Any): Boolean {
        // Dispatch is on the runtime type, so a value must be read back with the matching getter.
        // Any other type, such as Short or a List, is not stored and returns false.
        return when (value) {
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            else -> false
        }
    }

    /**
     * 读取Int。
     *
     * @param key        The key to read.
     * @param defaultValue The value returned if the key is absent.
     * @return the stored value.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    /**
     * 读取Long。
     *
     * @param key        The key to read.
     * @param defaultValue The value returned if the key is absent.
     * @return the stored value.
     */
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    /**
     * 读取Float。
     *
     * @param key        The key to read.
     * @param defaultValue The value returned if the key is absent.
     * @return the stored value.
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    /**
     * 读取Double。
     *
     * @param key        The key to read.
     * @param defaultValue The value returned if the key is absent.
     * @return the stored value.
     */
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    /**
     * 读取Boolean。
     *
     * @param key        The key to read.
     * @param defaultValue The value returned if the key is absent.
     * @return the stored value.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * 读取String。
     *
     * @param key        The key to read.
     * @param default The value returned if the key is absent.
     * @return the stored value.
     */
    fun getString(key: String, default: String = ""): String {
        // An absent key yields the given default, which is "" unless the caller passes one.
        return mmkv.decodeString(key, default) ?: default
    }

    /**
     * 读取parcelable。
     *
     * @param key        The key to read.
     * @return the stored object, or null.
     */
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        // clazz names the type to rebuild. The key must have been written by put with a Parcelable
        // of that type. An absent key gives null.
        return mmkv.decodeParcelable(key, clazz)
    }
}
