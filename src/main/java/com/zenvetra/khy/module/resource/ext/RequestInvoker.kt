package com.zenvetra.khy.module.resource.ext

import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.base.BaseResponse
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.network.NetworkUtil
import com.zenvetra.khy.module.resource.http.ApiError
import com.zenvetra.khy.module.resource.http.AppException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a request for a view model and routes its result or failure to the given callbacks.
 */
private class RequestInvoker(
    private val request: BaseViewModel,
    private val onError: (AppException) -> Unit,
    private val onTokenOut: (AppException) -> Unit,
    private val onCompletion: () -> Unit,
    private val isShowDialog: Boolean,
    private val loadingMessage: String,
    private val block: suspend () -> BaseResponse<Any>,
    private val onSuccess: (Any?) -> Unit,
) {

    suspend fun CoroutineScope.invokeRequest() {
        // With no network the request fails early, before any dialog is shown, so nothing needs
        // dismissing.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            dispatchException(
                { AppException(ApiError.NETWORK_NOT_AVAILABLE_ERROR) },
                onError = onError,
                onToken = onTokenOut,
                completion = onCompletion
            )
            return
        }
        // Only the loading dialog and the request itself are covered here; the success path has its own handler
        val response = try {
            if (isShowDialog) {
                request.loadingChange.showDialog.postValue(loadingMessage)
            }
            block()
        } catch (e: Throwable) {
            // The dialog is dismissed before dispatching, so it does not stay up after a failed
            // request.
            request.loadingChange.dismissDialog.postValue(false)
            when (e) {
                is CancellationException -> {
                    e.message.toString()
                }
                else -> {
                    dispatchException(
                        { AppException(ApiError.UNKNOWN, e) },
                        onError = onError,
                        onToken = onTokenOut,
                        completion = onCompletion
                    )
                }
            }
            return
        }
        // A success posts true; both failure paths post false.
        request.loadingChange.dismissDialog.postValue(true)
        // Failures inside handleSuccessResponse or onSuccess are reported as parse errors unless they
        // already are an AppException, while failures of the request itself are unknown errors.
        try {
            handleSuccessResponse(response) { _successResult ->
                onSuccess(_successResult)
                // onCompletion runs only after onSuccess returns without throwing.
                onCompletion()
            }
        } catch (e: Throwable) {
            request.loadingChange.dismissDialog.postValue(false)
            dispatchException(
                { if (e is AppException) e else AppException(ApiError.PARSE_ERROR, e) },
                onError = onError,
                onToken = onTokenOut,
                completion = onCompletion
            )
        }
    }
}
