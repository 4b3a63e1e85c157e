// Stand-in for Tencent MMKV (not rebuilt). The served library's store is a native Android library
// that cannot load on the JVM that hosts the app here, so this keeps the default instance's values
// in a properties file under the root directory given to initialize, Parcelables marshalled
// through Parcel as MMKV does. Only the members the app calls.
package com.tencent.mmkv

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

class MMKV private constructor() {
    private val values = Properties()
    private var file: File? = null

    companion object {
        private val default = MMKV()

        @JvmStatic
        fun initialize(rootDir: String): String {
            default.open(File(rootDir, "mmkv.default"))
            return rootDir
        }

        /**
         * In this stub defaultMMKV() before initialize returns an in-memory store: with no file
         * set, put writes nothing to disk and the values are lost with the process. Real MMKV
         * instead throws IllegalStateException when it has not been initialised.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV = default
    }

    private fun open(store: File) {
        file = store
        values.clear()
        if (store.exists()) store.inputStream().use { values.load(it) }
    }

    private fun put(key: String, text: String?): Boolean {
        if (text == null) values.remove(key) else values.setProperty(key, text)
        file?.let { store ->
            store.parentFile?.mkdirs()
            store.outputStream().use { values.store(it, null) }
        }
        return true
    }

    fun encode(key: String, value: Int) = put(key, value.toString())
    fun encode(key: String, value: Long) = put(key, value.toString())
    fun encode(key: String, value: Double) = put(key, value.toString())
    fun encode(key: String, value: Float) = put(key, value.toString())
    fun encode(key: String, value: Boolean) = put(key, value.toString())
    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: ByteArray?) = put(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) })

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return encode(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun decodeInt(key: String, defaultValue: Int) = values.getProperty(key)?.toIntOrNull() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long) = values.getProperty(key)?.toLongOrNull() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float) = values.getProperty(key)?.toFloatOrNull() ?: defaultValue
    fun decodeDouble(key: String, defaultValue: Double) = values.getProperty(key)?.toDoubleOrNull() ?: defaultValue
    fun decodeBool(key: String, defaultValue: Boolean) = values.getProperty(key)?.toBooleanStrictOrNull() ?: defaultValue
    fun decodeString(key: String, defaultValue: String?): String? = values.getProperty(key) ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? {
        val bytes = values.getProperty(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = clazz.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        put(key, null)
    }

    fun clearAll() {
        values.clear()
        put("", null)
    }
}
