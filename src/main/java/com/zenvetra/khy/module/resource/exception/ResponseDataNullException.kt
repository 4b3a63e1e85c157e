/*
 * Throwable that holds its text in msg, which defaults to a fixed null-data notice.
 */
package com.zenvetra.khy.module.resource.exception

class ResponseDataNullException(val msg: String = "The data is null ") : Throwable()
