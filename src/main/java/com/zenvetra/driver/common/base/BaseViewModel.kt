/*
 * ViewModel base that holds only UI state and the one-shot events that BaseVMActivity observes for
 * the loading dialog, finishing and ending refresh. Clicks reach onClick through safeListener, and
 * back navigation uses navController when it is set, or else posts the finish event. modelTitle is
 * built during construction by the open getCustomTitleData and getTitleId.
 */
package com.zenvetra.driver.common.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.driver.common.model.CustomTitleData
import com.zenvetra.driver.common.router.NavigationUtils

open class BaseViewModel : ViewModel() {

    val tag = "BaseViewModel"
    /**
     * The simple name of the runtime subclass, not of BaseViewModel.
     */
    val className = this.javaClass.simpleName
    val loadingChange: UILoadingChange by lazy { UILoadingChange() }            //提供给view层的加载状态
    /**
     * The application context is captured at construction, so BaseApplication.context must already
     * be set.
     */
    val context = BaseApplication.context

    /**
     * 结束当前页面
     */
    val finish = SingleClickAdapter<Boolean>()
    /**
     * Assigned from outside; while null, navigateAction does nothing and goBack finishes the page.
     */
    var navController: NavController? = null
    /**
     * Starts true and changes only through setFirst.
     */
    private var isFirst: Boolean = true
    val stopRefreshLoad = SingleClickAdapter<Boolean>()

    //只有UI相关可以放这里
    //UI统一处理
    val titleField = StringObservableField()
    val safeListener = object : SingleClickListener() {
        override fun singleClick(clickId: Int) {
            this@BaseViewModel.onClick(clickId)
        }
    }

    /**
     * Runs during construction after titleField and safeListener exist, but before subclass fields
     * are set, so overrides of getCustomTitleData or getTitleId must not read subclass properties.
     */
    val modelTitle: CustomTitleData = getCustomTitleData()


    fun navigateAction(
        resId: Int,
        bundle: Bundle? = Bundle(),
        interval: Long = 500L
    ) {
        navController?.apply {
            // The bundle defaults to an empty Bundle; bundle and interval go unchanged to
            // NavigationUtils.
            NavigationUtils.navigate(this, resId, bundle, interval)
        }
    }

    fun finish() {
        // BaseVMActivity observes this and calls finish().
        finish.value = true
    }

    /**
     * 从资源文件获取字符串
     * @param resId Int
     * @return String
     */
    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * 从资源文件获取数组字符串
     * @param resId Int
     * @return Array<String>
     */
    fun getStringArray(@ArrayRes resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }


    /**
     * Inner class with lazily created adapters: each event channel exists only once the view layer
     * or the ViewModel first touches it.
     */
    inner class UILoadingChange {
        //显示加载框
        val showDialog by lazy { SingleClickAdapter<String>() }

        //隐藏加载框
        val dismissDialog by lazy { SingleClickAdapter<Boolean>() }

        //显示身份标识提示框
        val tokenIdentityDialog by lazy { SingleClickAdapter<String>() }
    }

    /**
     * 标题栏数据
     */
    open fun getCustomTitleData(): CustomTitleData {
        // Puts the resource title into titleField, which is the same field the returned data shows
        // as its centre title.
        titleField.set(getString(getTitleId()))
        return CustomTitleData(
            centerTitle = titleField,
            listener = safeListener
        )
    }

    open fun getTitleId(): Int = R.string.test_app_name

    /**
     * 返回上一页
     */
    fun goBack() {
        // With no navController the page finishes; otherwise it finishes only when navigateUp
        // returns false because there is nothing to go back to.
        if (navController == null) finish()
        navController?.let {
            if (!it.navigateUp()) finish()
        }
    }

    fun isFirst(): Boolean {
        return isFirst
    }

    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    /**
     * 结束下拉与上拉刷新
     */
    fun stopRefreshLoad() {
        // Only signals the end of refresh; the activity checks the layout state to decide what to
        // finish.
        stopRefreshLoad.value = true
    }

    /**
     * 点击事件
     * @param viewId Int
     */
    open fun onClick(viewId: Int) {
        // Only the back icon is handled here, so overrides should call super to keep back
        // navigation.
        if (viewId == R.id.img_back) {
            goBack()
        }
    }
}
