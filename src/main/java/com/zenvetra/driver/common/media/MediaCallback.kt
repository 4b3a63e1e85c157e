/*
 * Defines the callback that receives either the saved file or a save failure.
 */
package com.zenvetra.driver.common.media

import java.io.File

interface MediaCallback {
    /**
     * @param file 保存的file
     */
    fun onSaved(file: File)

    fun onFailed(exception: Exception)
}
