/*
 * Exception type for auth-token failures, built from an ApiError and an optional cause.
 */
package com.zenvetra.khy.module.resource.exception

import com.zenvetra.khy.module.resource.http.ApiError
import com.zenvetra.khy.module.resource.http.AppException

class AppAuthTokenException(error: ApiError, e: Throwable?) : AppException(error, e)
