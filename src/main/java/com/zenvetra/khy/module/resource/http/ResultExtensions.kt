/*
 * Extensions that turn a network outcome into a UiState set on a LiveData or a SingleClickAdapter.
 * paresResult unwraps a BaseResponse, and paresException maps a throwable through
 * HttpExceptionHandler.
 */
package com.zenvetra.khy.module.resource.http

import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.base.BaseResponse
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.khy.module.resource.exception.ResponseDataNullException
import java.util.concurrent.CancellationException

fun <T> MutableLiveData<UiState<T>>.paresException(e: Throwable) {
    // A CancellationException sets no value, so a cancelled call leaves the current state
    // untouched; any other throwable becomes Error.
    when (e) {
        is CancellationException -> e.message.toString()
        else -> UiState.error<T>(HttpExceptionHandler.handleException(e)).apply { value = this
        }
    }
}

fun <T> SingleClickAdapter<UiState<T>>.paresException(e: Throwable) {
    when (e) {
        is CancellationException -> e.message.toString()
        else -> UiState.error<T>(HttpExceptionHandler.handleException(e)).apply { value = this }
    }
}

/**
 * A success flag with null responseData still ends as Error with ApiError.DATA_NULL, so Success
 * never carries null from a BaseResponse. A failed response passes the server's code and message
 * into the AppException.
 */
fun <T> MutableLiveData<UiState<T>>.paresResult(result: BaseResponse<T>) {
    when {
        result.isSuccess() -> {
            result.responseData?.let { value = UiState.success(it) } ?: kotlin.run {
                    UiState.error<T>(AppException(ApiError.DATA_NULL, ResponseDataNullException())).apply {
                        value = this }
            }
        }
        else -> {
            value = UiState.error(AppException(result.responseCode, result.responseMsg))
        }
    }
}

/**
 * For results that need no unwrapping; always sets Success.
 */
fun <T> MutableLiveData<UiState<T>>.paresResult(result: T) {
    value = UiState.success(result)
}

fun <T> SingleClickAdapter<UiState<T>>.paresResult(result: BaseResponse<T>) {
    when {
        result.isSuccess() -> {
            result.responseData?.let { value = UiState.success(it) } ?: kotlin.run {
                UiState.error<T>(AppException(ApiError.DATA_NULL, ResponseDataNullException())).apply {
                    value = this }
            }
        }
        else -> {
            value = UiState.error(AppException(result.responseCode, result.responseMsg))
        }
    }
}
