/*
 * A covariant sealed UI state. Loading and Error extend UiState<Nothing>, so they fit UiState of
 * any T, and the companion factories let callers name T explicitly.
 */
package com.zenvetra.khy.module.resource.http

/**
 * 根据[UiState]内部不同的状态来决定UI状态
 * 实现 SUCCESS LOADING ERROR
 */
sealed class UiState<out T> {

    companion object {

        fun <T> success(data: T): UiState<T> = Success(data)
        fun <T> loading(loadingMessage: String): UiState<T> = Loading(loadingMessage)
        fun <T> error(error: AppException): UiState<T> = Error(error)

    }

    data class Success<out T>(val data: T) : UiState<T>()

    data class Loading(val loadingMessage: String) : UiState<Nothing>()

    data class Error(val error: AppException) : UiState<Nothing>()
}
