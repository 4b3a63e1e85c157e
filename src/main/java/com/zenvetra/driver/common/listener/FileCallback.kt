/*
 * Reports a file result or the exception; either argument may be null.
 */
package com.zenvetra.driver.common.listener

import java.io.File

interface FileCallback {
    fun onSuccess(file: File?)
    fun onError(e: Exception?)
}
