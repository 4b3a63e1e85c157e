/*
 * Base for fragments that inflate a data-binding layout, get a view model and wire shared
 * behaviour to it. onAttach registers the permission launcher and onCreateView inflates
 * mDataBinding. onViewCreated runs init first (argument bundle, view model and its LiveData
 * observers, immersion bar, network observer, refresh layout lookup), then the subclass hooks
 * initData, initView and createObserver in that order. onStart then gives the view model the
 * nearest NavController, which relies on mViewModel having been set in onViewCreated. Loading
 * dialog calls and permission results pass through scope and permissionListeners, and onDestroy
 * tears both down.
 */
package com.zenvetra.driver.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.listener.PermissionCallback
import com.zenvetra.driver.common.network.NetworkState
import com.zenvetra.driver.common.network.NetworkStateManager
import com.zenvetra.driver.common.router.LoadingDialogUtils
import com.zenvetra.driver.common.router.ViewModelClassUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * fragment基类 框架所有Fragment基类，没有特殊情况不要直接继承Fragment
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment(){

    /**
     * Assigned in init during onViewCreated; because it is lateinit, reading it before then
     * throws.
     */
    protected lateinit var mViewModel: VM
    /**
     * Set in onCreateView with this fragment as lifecycle owner, so it is usable from
     * onViewCreated onwards.
     */
    protected lateinit var mDataBinding: DB
    /**
     * After init runs, this holds the fragment arguments, or an empty Bundle when there are none;
     * it is null before that.
     */
    protected var bundle: Bundle? = null
    /**
     * Flag read by the delayed coroutine in showLoading to decide whether the dialog is still
     * wanted when the wait ends.
     */
    private var showLoading = false
    /**
     * Looked up by id at the end of init. It stays null when the layout has no view with that id,
     * and then finishing a refresh is skipped.
     */
    protected var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Prefix for the lifecycle log lines written under tagName.
     */
    private val simpleName = this.toString()
    private val tagName = "app_lifecycle"

    /**
     * 设置监听，收集多个权限的请求结果
     */
    private val permissionListeners = mutableMapOf<String, PermissionCallback>()
    /**
     * Registered in onAttach and unregistered in onDestroy.
     */
    protected var requestPermissions: ActivityResultLauncher<Array<String>>? = null

    /**
     * 协程相关
     */
    protected val scope: CoroutineScope by lazy {
        // Main-thread scope created on first use and cancelled in onDestroy, so pending delayed
        // loading calls are dropped when the fragment is destroyed.
        CoroutineScope(Dispatchers.Main)
    }

    /**
     * 获取布局id
     */
    abstract fun layoutId(): Int

    /**
     * 初始化view
     */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 更新数据
     */
    open fun updateData(data: Bundle?) {}

    /**
     * 创建liveData观察者
     */
    open fun createObserver() {}

    /**
     * 是否需要沉浸式
     */
    protected open fun isImmersionBarEnable(): Boolean {
        return false
    }

    private fun createViewModel(): VM {
        // Scoped to this fragment, so the same instance is returned for as long as this fragment's
        // view model store lives.
        return ViewModelProvider(this)[ViewModelClassUtils.getVmClazz(this)]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DriverLogger.debugTagged(tagName, "$simpleName::onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData bound in the layout update the views while this fragment is active.
        mDataBinding.lifecycleOwner = this
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DriverLogger.debugTagged(tagName, "$simpleName::onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // init must come first: it sets mViewModel and bundle, which the subclass hooks below may
        // read.
        init()
        initData()
        initView()
        createObserver()
    }

    override fun onStart() {
        // Walks up the fragment chain. At each level it checks the fragment itself, then the
        // primary navigation fragment of its parent manager, then moves to parentFragment. The
        // result is null when no NavHostFragment is found.
        mViewModel.navController = run {
            // 沿父Fragment向上查找NavHostFragment，找不到时为null
            var findFragment: Fragment? = this@BaseFragment
            var navController: NavController? = null
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    navController = findFragment.navController
                    break
                }
                val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    navController = primaryNavFragment.navController
                    break
                }
                findFragment = findFragment.parentFragment
            }
            navController
        }
        DriverLogger.debugTagged(tagName, "$simpleName::onStart")
        super.onStart()
    }

    override fun onAttach(context: Context) {
        DriverLogger.debugTagged(tagName, "$simpleName::onAttach")
        super.onAttach(context)
        // Registration happens here, before the fragment starts, because the Activity Result API
        // only accepts registrations at that stage. The callback routes every result to
        // handlerMultiplePermissions.
        requestPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handlerMultiplePermissions(it)
        }
    }

    override fun onDestroy() {
        DriverLogger.debugTagged(tagName, "$simpleName::onDestroy")
        super.onDestroy()
        // Cancelling here means any loading show or dismiss still waiting on its delay never runs.
        scope.cancel()
        requestPermissions?.unregister()
        permissionListeners.clear()
    }

    override fun onDetach() {
        DriverLogger.debugTagged(tagName, "$simpleName::onDetach")
        super.onDetach()
    }

    override fun onResume() {
        DriverLogger.debugTagged(tagName, "$simpleName::onResume")
        super.onResume()
    }

    override fun onPause() {
        DriverLogger.debugTagged(tagName, "$simpleName::onPause")
        // Hides the soft keyboard for whichever view has focus in the host activity, so it does
        // not stay open when this fragment pauses.
        requireActivity().run {
            currentFocus?.let { focusView ->
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    focusView.windowToken,
                    0
                )
            }
        }
        super.onPause()
    }

    override fun onStop() {
        DriverLogger.debugTagged(tagName, "$simpleName::onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        DriverLogger.debugTagged(tagName, "$simpleName::onDestroyView")
        super.onDestroyView()
    }

    private fun init() {

        ARouter.getInstance().inject(this)

        // Keeps a reference to the arguments Bundle itself. Otherwise it falls back to an empty
        // Bundle so subclasses can read it without null checks.
        arguments?.let { bundle = it }
        if (bundle == null) {
            bundle = Bundle()
        }

        //创建viewModel 并打开Loading观察者
        mViewModel = createViewModel().apply {
            loadingChange.showDialog.observe(viewLifecycleOwner) {
                showLoading(it)
            }
            loadingChange.dismissDialog.observe(viewLifecycleOwner) {
                dismissLoading()
            }
            loadingChange.tokenIdentityDialog.observe(viewLifecycleOwner) {
                showTokenIdentityLoading(it)
            }
            finish.observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
            // Finishes whichever action is active: Refreshing ends the refresh, Loading ends load
            // more, and any other state ends both.
            stopRefreshLoad.observe(viewLifecycleOwner) {
                smartRefreshLayout?.let { smartRefreshLayout ->
                    when (smartRefreshLayout.state) {
                        RefreshState.Refreshing -> smartRefreshLayout.finishRefresh()
                        RefreshState.Loading -> smartRefreshLayout.finishLoadMore()
                        else -> {
                            smartRefreshLayout.finishRefresh()
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
        if (isImmersionBarEnable()) {
            initImmersionBar()
        }
        /**
         * 监听网络结果
         */
        NetworkStateManager.instance.state.observe(viewLifecycleOwner) { netState ->
            onNetworkStateChanged(netState)
        }

        smartRefreshLayout = mDataBinding.root.findViewById(R.id.smartRefreshLayout)
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * Milliseconds that both showLoading and dismissLoading wait before acting.
     */
    private val loadingDelay = 300L

    /**
     * 显示加载框
     */
    open fun showLoading(message: String = "请求网络中") {
        showLoading = true
        // Example: calling showLoading, then dismissLoading 100 ms later, clears the flag before
        // the 300 ms wait ends, so the dialog is never shown. The dismiss still runs at its own
        // 300 ms mark.
        scope.launch {
            delay(loadingDelay)
            if (showLoading) {
                LoadingDialogUtils.showLoading(requireActivity())
            }
        }
    }

    /**
     * Shown at once, without the delay that showLoading uses.
     */
    open fun showTokenIdentityLoading(message:String =""){
        LoadingDialogUtils.showTokenIdentityLoading(requireActivity(), message)
    }

    /**
     * 关闭加载框
     */
    open fun dismissLoading() {
        showLoading = false
        scope.launch {
            delay(loadingDelay)
            LoadingDialogUtils.dismissLoading(requireActivity())
        }
    }
    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetworkState) {
        // Default reaction shows a short toast for each delivered state; subclasses override this
        // to replace it.
        if (netState.isSuccess) ToastUtils.showShortToast("来网络啦")
        else
            ToastUtils.showShortToast("哎，网络断开了~")
    }


    /**
     * 申请权限
     */
    fun launcher(arr: Array<String>, action: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        // The key is the permission names, sorted and concatenated, so request order does not
        // matter: [B, A] and [A, B] both give AB.
        val key = arr.sorted().let {
            var key = ""
            if (it.isNotEmpty()) {
                it.forEach { value ->
                    key = "$key$value"
                }
            }
            key
        }
        // A later request for the same set of permissions replaces the earlier callback, so only
        // the newest action is called.
        permissionListeners[key] = object : PermissionCallback {
            override fun onPermissionsResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                action(allGranted, grantedList, deniedList)
            }
        }
        // Nothing is launched while the launcher is still null, that is, before onAttach.
        requestPermissions?.launch(arr)
    }

    private fun handlerMultiplePermissions(permissions: Map<String, Boolean>) {
        // 获得权限结果，key=权限名，value=是否授予该权限
        val granteds = permissions.filterValues { it }
        val grantedList = mutableListOf<String>().apply {
            granteds.forEach { entry ->
                add(entry.key)
            }
        }
        // 如果两个相等，那么说明权限全部授予
        val allGranted = grantedList.size == permissions.size
        // 判断没有权限的列表
        val deniedList = mutableListOf<String>().apply {
            (permissions - grantedList.toSet()).forEach { entry ->
                add(entry.key)
            }
        }
        // 被拒绝但仍需向用户说明理由的权限
        val rejectList = deniedList.filter {
            // Keeps only the denied permissions for which the system says a rationale should be
            // shown. This filtered list is what the callback receives as its third argument.
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
        }
        // Built the same way as in launcher, so the result finds the callback registered for the
        // same set of permission names. No callback runs when no key matches.
        val key = permissions.map { entry ->
            entry.key
        }.sorted().let {
            var key = ""
            if (it.isNotEmpty()) {
                it.forEach { value ->
                    key = "$key$value"
                }
            }
            key
        }
        permissionListeners[key]?.onPermissionsResult(allGranted, grantedList, rejectList)
    }
}
