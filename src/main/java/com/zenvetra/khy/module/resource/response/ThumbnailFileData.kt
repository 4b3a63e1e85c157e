/*
 * Pairs a thumbnail reference with a url, both defaulting to empty strings.
 */
package com.zenvetra.khy.module.resource.response

data class ThumbnailFileData(
    val thumbnail: String = "",
    val url: String = ""
)
