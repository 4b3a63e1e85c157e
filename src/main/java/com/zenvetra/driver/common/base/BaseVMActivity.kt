/*
 * Activity base that sets its layout through data binding and then creates a ViewModel and
 * subscribes to its events. The ViewModel class is resolved from this activity by
 * ViewModelClassUtils. Loading, finish and refresh-stop events from the ViewModel drive the
 * dialog, finish() and the refresh layout. The loading dialog is shown and dismissed after a 300
 * ms delay on a main-thread scope that onDestroy cancels.
 */
package com.zenvetra.driver.common.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.router.LoadingDialogUtils
import com.zenvetra.driver.common.router.ViewModelClassUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 持有ViewModel与DataBinding的Activity基类
 */
abstract class BaseVMActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity() {

    /**
     * Null until setContent runs.
     */
    protected var mDataBinding: DB? = null
    /**
     * Reading this before setContent throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * Flag shared by the show and dismiss coroutines; the delayed show checks it before it opens
     * the dialog.
     */
    private var showLoading: Boolean = false

    private val loadingDelay = 300L

    /**
     * Created lazily on first use and bound to the main thread, so the dialog utilities run on the
     * UI thread.
     */
    protected val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }


    override fun setContent(savedInstanceState: Bundle?) {
        //创建一个Databinding
        mDataBinding = DataBindingUtil.setContentView(this, layoutId())
        // Observers need this activity as lifecycle owner, so they are registered after the
        // content view is set.
        initViewModel()
    }

    private fun createViewModel(): VM {
        // ViewModelProvider returns the same instance for this activity and class across
        // configuration changes; the cast is unchecked.
        return ViewModelProvider(this).get(ViewModelClassUtils.getVmClazz(this)) as VM
    }

    /**
     * 绑定ViewModel 同时绑定ViewModel的值
     */
    private fun initViewModel() {
        //创建一个ViewModel
        mViewModel = createViewModel()
        //绑定加载动画Dialog
        mViewModel.loadingChange.showDialog.observe(this) {
            showLoading(it)
        }
        mViewModel.loadingChange.dismissDialog.observe(this) {
            dismissLoading()
        }
        mViewModel.loadingChange.tokenIdentityDialog.observe(this) {
            showTokenIdentityLoading(it)
        }

        //绑定返回
        mViewModel.finish.observe(this) {
            finish()
        }
        mViewModel.stopRefreshLoad.observe(this) {
            // Does nothing when the activity has no smartRefreshLayout.
            smartRefreshLayout?.apply {
                // Ends only the operation that is running; in any other state both finishers are
                // called.
                when (state) {
                    RefreshState.Refreshing -> {
                        finishRefresh()
                    }
                    RefreshState.Loading -> {
                        finishLoadMore()
                    }
                    else -> {
                        finishLoadMore()
                        finishRefresh()
                    }
                }
            }

        }
    }

    open fun showTokenIdentityLoading(message: String = "") {
        LoadingDialogUtils.showTokenIdentityLoading(this, message)
    }

    open fun showLoading(message: String = "请求网络中") {
        showLoading = true
        // Example: show at 0 ms and dismiss at 100 ms sets the flag to false, so at 300 ms this
        // coroutine skips the dialog, and a request faster than 300 ms shows nothing.
        scope.launch {
            delay(loadingDelay)
            if (showLoading) {
                LoadingDialogUtils.showLoading(this@BaseVMActivity)
            }
        }
    }

    open fun dismissLoading() {
        showLoading = false
        // Uses the same delay so that a show coroutine launched earlier resumes first and cannot
        // reopen the dialog after this dismissal.
        scope.launch {
            delay(loadingDelay)
            LoadingDialogUtils.dismissLoading(this@BaseVMActivity)
        }
    }

    override fun onDestroy() {
        // Cancels pending delayed show and dismiss coroutines so they don't run after the activity
        // is destroyed.
        scope.cancel()
        super.onDestroy()
    }
}
