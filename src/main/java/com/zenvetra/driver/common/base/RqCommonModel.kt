package com.zenvetra.driver.common.base

import org.json.JSONObject

/**
 * A request body under construction: each with* call adds one field and returns the model, and
 * toString gives the JSON text that BaseRepository sends.
 */
class RqCommonModel {
    private val json = JSONObject()

    fun withString(key: String, value: String?): RqCommonModel {
        json.put(key, value ?: JSONObject.NULL)
        return this
    }

    fun withNumber(key: String, value: Number?): RqCommonModel {
        json.put(key, value ?: JSONObject.NULL)
        return this
    }

    override fun toString(): String = json.toString()
}
