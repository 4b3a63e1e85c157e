package com.zenvetra.khy.module.resource.exception

import com.zenvetra.khy.module.resource.http.ApiError
import com.zenvetra.khy.module.resource.http.AppException

/**
 * 网络不可用异常
 */
class NetworkNotAvailableException : AppException(ApiError.NETWORK_NOT_AVAILABLE_ERROR)
