/*
 * Error callback that accepts an AppException and ignores it, returning Unit.
 */
package com.zenvetra.khy.module.resource.ext

import com.zenvetra.khy.module.resource.http.AppException

internal object NoOpErrorHandler : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
