/*
 * Adds nullable getters to Cursor: each checks isNull on the column first and returns null for an
 * SQL NULL, otherwise the value from the matching typed getter.
 */
package util.db.cursor

import android.database.Cursor

fun Cursor.getBlobOrNull(columnIndex: Int): ByteArray? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getBlob(columnIndex)
    }
}

fun Cursor.getDoubleOrNull(columnIndex: Int): Double? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getDouble(columnIndex)
    }
}

fun Cursor.getFloatOrNull(columnIndex: Int): Float? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getFloat(columnIndex)
    }
}

/**
 * Lets callers tell a stored 0 from a missing value, since null comes back only when the column
 * holds NULL.
 */
fun Cursor.getIntOrNull(columnIndex: Int): Int? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getInt(columnIndex)
    }
}

fun Cursor.getLongOrNull(columnIndex: Int): Long? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getLong(columnIndex)
    }
}

fun Cursor.getShortOrNull(columnIndex: Int): Short? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getShort(columnIndex)
    }
}

fun Cursor.getStringOrNull(columnIndex: Int): String? {
    return if (isNull(columnIndex)) {
        null
    } else {
        getString(columnIndex)
    }
}
