/*
 * Pairs a display name with a logo URL; neither field has a default.
 */
package com.zenvetra.khy.module.resource.model

data class ExtJson(
    val logo_url: String,
    val name: String
)
