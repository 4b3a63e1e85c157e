/*
 * Holds popup text and a web page URL, both nullable and defaulting to empty.
 */
package com.zenvetra.khy.module.resource.model

data class BasePopupData(
    val content: String? = "",
    val webUrl: String? = ""
)
