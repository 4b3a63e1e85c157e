/*
 * Runs network requests in a ViewModel or activity coroutine scope, shows and hides a loading
 * dialog, and routes the outcome either to callbacks or into UiState holders. In the callback
 * path, the request block returns a BaseResponse. handleSuccessResponse passes on its data or
 * throws an AppException. Every failure is turned into an AppException by
 * HttpExceptionHandler.handleException, and dispatchException then sends it to onTokenOut or
 * onError before running completion. The state path instead hands results to
 * paresResult/paresException on a LiveData-like holder, and parseFragmentState, parseActivityState
 * and parseStateSimple read those states back on the screen side.
 */
package com.zenvetra.khy.module.resource.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.base.BaseResponse
import com.zenvetra.driver.common.base.BaseVMActivity
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.common.router.LoadingDialogUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.http.AppException
import com.zenvetra.khy.module.resource.http.HttpExceptionHandler
import com.zenvetra.khy.module.resource.http.UiState
import com.zenvetra.khy.module.resource.http.paresException
import com.zenvetra.khy.module.resource.http.paresResult
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag under which the default onError of requestWithCallbacks logs errorLog.
 */
const val LOG_TAG = "HttpLog"

//需要走onToken回调的错误码
private val ERROR_TOKEN_CODES = arrayOf("RBAC000", "RBAC001", "RBAC003")

/**
 * Returns the same array instance that dispatchException checks, not a copy.
 */
fun getTokenErrorCodes(): Array<String> = ERROR_TOKEN_CODES

/**
 * Takes the exception as a lambda so the conversion happens here, exactly once. An errCode of
 * "RBAC001" goes to onToken, any other code goes to onError. completion runs after either branch,
 * but only if that callback returns normally.
 */
fun dispatchException(
    e: () -> AppException,
    onError: (AppException) -> Unit,
    onToken: (AppException) -> Unit,
    completion: () -> Unit
) {
    val ex = e()
    if (ERROR_TOKEN_CODES.contains(ex.errCode)) {
        onToken(ex)
    } else {
        onError(ex)
    }
    completion.invoke()
}

/**
 * 返回码正确时回调数据，否则抛出AppException
 */
suspend fun <T> handleSuccessResponse(
    response: BaseResponse<T>,
    success: suspend CoroutineScope.(T) -> Unit
) {
    // coroutineScope gives success a CoroutineScope receiver and waits for any children it
    // launches, so their failures surface to the caller's runCatching.
    coroutineScope {
        if (response.isSuccess()) {
            success(this, response.responseData)
        } else {
            // The response message is passed as both of the last two constructor arguments.
            throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
        }
    }
}

/**
 * One shared do-nothing handler serves as the default error callback of launchWithHandling.
 */
private object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}

/**
 * block is not suspending, so it runs on the scope's dispatcher, which is the main thread for
 * viewModelScope. An exception thrown inside success is not caught by runCatching and escapes the
 * launch.
 */
fun <T> BaseViewModel.launchWithHandling(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = NoOpThrowableHandler
) {
    viewModelScope.launch {
        runCatching {
            block()
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}

/**
 * 根据请求状态显示或关闭加载框并回调结果
 */
fun <T> BaseFragment<*, *>.parseFragmentState(
    resultState: UiState<out T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {

    // Success and Error dismiss the dialog before calling back, so callbacks see it closed. With
    // onError left null, an error only closes the dialog.
    when (resultState) {
        is UiState.Loading -> {
            val msg = resultState.loadingMessage
            showLoading(msg)
            onLoading?.invoke()
        }

        is UiState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }

        is UiState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Same state handling as parseFragmentState, using the activity's showLoading and dismissLoading.
 */
fun <T> BaseVMActivity<*, *>.parseActivityState(
    resultState: UiState<out T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {

    when (resultState) {
        is UiState.Loading -> {
            val msg = resultState.loadingMessage
            showLoading(msg)
            onLoading?.invoke()
        }

        is UiState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }

        is UiState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * 简单的请求结果
 */
fun <T> ResourceViewModel.parseStateSimple(
    resultState: UiState<out T>, onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    // No dialog handling here, so a Loading state is ignored.
    when (resultState) {
        is UiState.Loading -> {
        }

        is UiState.Success -> {
            onSuccess(resultState.data)
        }

        is UiState.Error -> {
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * The request that the screens make: the loading dialog while it runs (unless isShowDialog is
 * false), the data to onSuccess, a failed envelope or a network error to onError, and the
 * token-out codes to the "log in again" popup.
 */
fun <T> BaseViewModel.requestWithDefaultHandlers(
    requestBlock: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = HttpErrorLogger,
    onCompletion: () -> Unit = CompletionLogger,
    isShowDialog: Boolean = true,
    loadingMessage: String = "请求网络中..."
): Job = requestWithCallbacks(requestBlock, onSuccess, onError, onCompletion, isShowDialog, loadingMessage)

/**
 * Delegates to requestActivity, which keeps its own default onTokenOut popup.
 */
fun <T> FragmentActivity.requestWithDefaultHandlers(
    requestBlock: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = NoOpErrorHandler,
    onCompletion: () -> Unit = CompletionLogger,
    isShowDialog: Boolean = true,
    loadingMessage: String = "请求网络中..."
): Job = requestActivity(requestBlock, onSuccess, onError, onCompletion, isShowDialog, loadingMessage)

/**
 * The dialog is shown and dismissed only when the receiver is a BaseVMActivity; for other
 * activities the request runs without one.
 */
fun <T> FragmentActivity.requestActivity(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    OnCompletion: () -> Unit = {},
    isShowDialog: Boolean = true,
    loadingMessage: String = "请求网络中...",
    onTokenOut: (AppException) -> Unit = { LoadingDialogUtils.showTokenIdentityLoading(this, it.errorMsg) }
): Job {
    // A cancelled request (for example when the activity is destroyed) is rethrown from the
    // failure branch, so neither onError nor onTokenOut runs for it.
    return lifecycleScope.launch {
        runCatching {
            if (isShowDialog) (this@requestActivity as? BaseVMActivity<*, *>)?.showLoading(loadingMessage)
            block()
        }.onSuccess {
            (this@requestActivity as? BaseVMActivity<*, *>)?.dismissLoading()
            // A second runCatching separates envelope failures from transport failures. A
            // non-success response code thrown by handleSuccessResponse, or any exception thrown
            // by onSuccess, lands here and is dispatched like a network error.
            runCatching {
                handleSuccessResponse(it) { data -> onSuccess(data) }
            }.onSuccess {
                // On this path completion runs here; on failure dispatchException runs it, so
                // OnCompletion is called once either way unless a callback throws.
                OnCompletion()
            }.onFailure { e ->
                dispatchException({ HttpExceptionHandler.handleException(e) }, onError, onTokenOut, OnCompletion)
            }
        }.onFailure {
            if (it is CancellationException) throw it
            (this@requestActivity as? BaseVMActivity<*, *>)?.dismissLoading()
            dispatchException({ HttpExceptionHandler.handleException(it) }, onError, onTokenOut, OnCompletion)
        }
    }
}

/**
 * resultState.value is assigned directly, which LiveData allows only on the main thread;
 * viewModelScope's dispatcher satisfies this. With the default isShowDialog of false, no Loading
 * state is emitted before the block runs.
 */
inline fun <T> BaseViewModel.requestWithState(
    noinline block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<UiState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        runCatching {
            //显示弹窗
            if (isShowDialog) resultState.value = UiState.loading(loadingMessage)
            //检测并请求结果
            block()
        }.onSuccess {
            resultState.paresResult(it)
        }.onFailure {
            //失败回调
            resultState.paresException(it)
        }
    }
}

/**
 * Same flow as requestWithState, but writes to a SingleClickAdapter holder instead of
 * MutableLiveData.
 */
inline fun <T> BaseViewModel.requestWithResultState(
    noinline block: suspend () -> BaseResponse<T>,
    resultState: SingleClickAdapter<UiState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        runCatching {
            //显示弹窗
            if (isShowDialog) resultState.value = UiState.loading(loadingMessage)
            //检测并请求结果
            block()
        }.onSuccess {
            resultState.paresResult(it)
        }.onFailure {
            //失败回调
            resultState.paresException(it)
        }

    }
}

/**
 * Dialog changes go through postValue on loadingChange, so they are delivered asynchronously to
 * observers. The default onError logs, shows a toast and calls stopRefreshLoad.
 */
fun <T> BaseViewModel.requestWithCallbacks(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {
        DriverLogger.debugTagged(LOG_TAG, it.errorLog)
        ToastUtils.showShortToast(it.errorMsg)
        stopRefreshLoad()
    },
    OnCompletion: () -> Unit = {},
    isShowDialog: Boolean = true,
    loadingMessage: String = "请求网络中...",
    onTokenOut: (AppException) -> Unit = { loadingChange.tokenIdentityDialog.postValue(it.errorMsg) }
): Job {
    return viewModelScope.launch {
        runCatching {
            if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
            block()
        }.onSuccess {
            // The dismiss is posted before the envelope is checked, so the dialog closes even when
            // the response code is a failure. It is posted even when isShowDialog was false.
            loadingChange.dismissDialog.postValue(false)
            runCatching {
                handleSuccessResponse(it) { data -> onSuccess(data) }
            }.onSuccess {
                OnCompletion()
            }.onFailure { e ->
                dispatchException({ HttpExceptionHandler.handleException(e) }, onError, onTokenOut, OnCompletion)
            }
        }.onFailure {
            // Also posted on transport failure, so the dialog never stays open after a thrown
            // exception.
            loadingChange.dismissDialog.postValue(false)
            dispatchException({ HttpExceptionHandler.handleException(it) }, onError, onTokenOut, OnCompletion)
        }
    }
}

/**
 * 不校验返回码的请求，结果写入resultState
 *
 * @param block 请求体方法，必须要用suspend关键字修饰
 * @param resultState 请求结果状态
 * @param isShowDialog 是否显示加载框
 * @param loadingMessage 加载框提示内容
 */
inline fun <T> BaseViewModel.requestNoCheckWithState(
    noinline block: suspend () -> T,
    resultState: MutableLiveData<UiState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    // Unlike requestWithState, block returns the raw value, and no response code is checked before
    // paresResult.
    return viewModelScope.launch {
        runCatching {
            //显示弹窗
            if (isShowDialog) resultState.value = UiState.loading(loadingMessage)
            //检测并请求结果
            block()
        }.onSuccess {
            //请求成功
            resultState.paresResult(it)
        }.onFailure {
            //失败回调
            resultState.paresException(it)
        }
    }
}

/**
 * 不校验返回码的请求
 * @param block 请求体方法
 * @param success 回调成功方法
 * @param error 回调失败方法
 * @param isShowDialog 是否显示加载框
 * @param loadingMessage 加载框提示内容
 */
inline fun <T> BaseViewModel.requestNoCheck(
    noinline block: suspend () -> T,
    crossinline success: (T) -> Unit,
    crossinline error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    //显示弹窗
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    //请求体
    return viewModelScope.launch {
        // The show-dialog post above happens before launch, outside the coroutine, so it is queued
        // even if the coroutine never runs.
        runCatching {
            //请求体
            block()
        }.onSuccess {
            //关闭弹窗
            loadingChange.dismissDialog.postValue(false)
            // success receives the raw result; there is no envelope check and no completion
            // callback on this path.
            success(it)
        }.onFailure {
            //关闭弹窗
            loadingChange.dismissDialog.postValue(false)
            // Errors skip dispatchException, so token error codes reach error like any other
            // failure instead of a token popup.
            error(HttpExceptionHandler.handleException(it))
        }
    }
}
