/*
 * Holds an uploaded file's name and URL, plus a mutable local path.
 */
package com.zenvetra.khy.module.resource.response

data class UploadFileData(
    val fileName: String = "",
    val url: String = "",
    var localPath: String = ""
)
