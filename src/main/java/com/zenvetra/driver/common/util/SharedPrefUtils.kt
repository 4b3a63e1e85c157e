/*
 * Stores values in one private preferences file, choosing the typed setter or getter by the
 * runtime type of the value or of the default.
 */
package com.zenvetra.driver.common.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's plain preferences: a value is read back with the type of its default.
 */
object SharedPrefUtils {
    /**
     * init must run before any put or get; otherwise the lateinit access throws.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("driver_preferences", Context.MODE_PRIVATE)
    }

    fun putPreference(key: String, value: Any) {
        val editor = preferences.edit()
        // Types other than these four are stored as text, so a Double 1.5 becomes "1.5".
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getPreference(key: String, default: Any): Any? {
        // A key stored with a different type than the default's makes SharedPreferences throw
        // ClassCastException.
        return when (default) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            else -> preferences.getString(key, default.toString())
        }
    }
}
