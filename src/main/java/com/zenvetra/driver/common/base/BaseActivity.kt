/*
 * Base activity that runs a fixed setup sequence in onCreate and offers fragment and permission
 * helpers. Subclasses supply layoutId and may override initData, initView and createObserver,
 * which run only after the content is set, routing extras are injected, and the bundle, status bar
 * and refresh layout are prepared. Permission requests all go through one multi-permission
 * launcher registered during setup. Each call to launcher stores a callback under a key built from
 * the sorted permission names, and the shared result handler rebuilds that key to find the
 * callback. The launcher and all stored callbacks are released in onDestroy.
 */
package com.zenvetra.driver.common.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.listener.PermissionCallback
import com.zenvetra.driver.common.util.DriverLogger

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the intent extras, or an empty Bundle when there are none, so after init it is
     * non-null for subclasses.
     */
    protected var bundle: Bundle? = null

    /**
     * Stays null when the content layout has no view with id smartRefreshLayout.
     */
    protected var smartRefreshLayout: SmartRefreshLayout? = null

    private val tagName = "app_lifecycle"
    val simpleName = javaClass.simpleName


    open fun addFragment(containerId: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerId, fragment)
        transaction.commit()
    }

    open fun addFragment(containerId: Int, fragment: BaseFragment<*, *>) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerId, fragment)
        transaction.commit()
    }

    /**
     * Animations are applied only when animators has at least four entries, used in order as
     * enter, exit, pop-enter and pop-exit; shorter arrays are ignored.
     */
    open fun replaceFragment(containerId: Int, fragment: BaseFragment<*, *>, animators: Array<Int>? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        animators?.let {
            if (it.size >= 4) transaction.setCustomAnimations(it[0], it[1], it[2], it[3])
        }
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            keyboardEnable(true)
            init()
        }
    }

    open fun isImmersionBarEnable(): Boolean = true

    open fun createObserver() {}

    //界面设置数据
    open fun initData() {}

    //具体界面处理
    open fun initView() {}

    abstract fun layoutId(): Int

    open fun setContent(savedInstanceState: Bundle?) {
        // A layoutId of zero or less skips setContentView, so an override can set the content
        // another way.
        if (layoutId() > 0) setContentView(layoutId())
    }

    private fun init() {
        ARouter.getInstance().inject(this)
        intent?.extras?.let { itExtras -> bundle = itExtras }
        if (bundle == null) bundle = Bundle()
        if (isImmersionBarEnable()) initImmersionBar()
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)

        // The launcher is null until this runs, so a launcher call made earlier stores its
        // callback but sends no request.
        requestPermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                this.handlerMultiplePermissions(it)
            }
    }

    // Lifecycle start -------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: init looks up the refresh layout in the content view, and the subclass
        // hooks below rely on bundle and the launcher that init sets.
        setContent(savedInstanceState)
        init()
        initData()
        initView()
        createObserver()
    }

    override fun onNewIntent(intent: Intent?) {
        DriverLogger.debugTagged(tagName, "$simpleName::onNewIntent")
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher and every stored callback; callbacks are not removed after their
        // results arrive, so they stay until here.
        requestPermissions?.unregister()
        permissionListeners.clear()
    }
    // Lifecycle end ---------------------------------------------------------------------------

    // Multiple permissions start ----------------------------------------------------------------
    /**
     * 权限回调，键为排序后拼接的权限名
     */
    private val permissionListeners: MutableMap<String, PermissionCallback> = mutableMapOf()

    private var requestPermissions: ActivityResultLauncher<Array<String>>? = null

    /**
     * An empty map gives allGranted true. The third list passed on holds only denied permissions
     * for which a rationale should be shown, so a denied permission without a rationale appears in
     * neither list.
     */
    private fun handlerMultiplePermissions(map: Map<String, Boolean>) {
        val grantedMap = map.filter { it.value }
        // 检验所有权限是否于允许
        val allGranted = grantedMap.keys.toList().size == map.size
        // 被允许的权限，跟deniedList互补
        val grantedList = grantedMap.keys.toList()
        // 被拒绝的权限
        val deniedList = map.minus(grantedList).keys.toList()
        val shouldShowRequestPermissionRationaleList = deniedList.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        // 本次请求对应回调的键
        val code = map.keys.sorted().fold("") { code, permission ->
            code + permission
        }
        // No callback runs when no entry matches the key.
        permissionListeners[code]?.onPermissionsResult(
            allGranted, grantedList, shouldShowRequestPermissionRationaleList
        )
    }

    /**
     * 请求 [arr] 中的权限，结果回调给 [action]
     */
    fun launcher(
        arr: Array<String>,
        action: (
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) -> Unit
    ) {
        // Requesting the same set of permissions again replaces the earlier callback, since the
        // key depends only on the sorted names, not on their order.
        permissionListeners[arr.sorted().fold("") { code, permission -> code + permission }] =
            object : PermissionCallback {
                override fun onPermissionsResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    action(allGranted, grantedList, deniedList)
                }
            }
        requestPermissions?.launch(arr)
    }
    // Multiple permissions end ------------------------------------------------------------------
}
