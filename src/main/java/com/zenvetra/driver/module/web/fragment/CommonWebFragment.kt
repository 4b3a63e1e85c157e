/*
 * Hosts a web page in an X5 web view with an optional title bar and a load progress bar, and gives
 * subclasses a BridgeTiny for JavaScript calls. initData reads the page address and the title flag
 * from bundle, and initView then uses both, so initData must run first. initView wires the view,
 * shows load progress, shortens page titles, tags the user agent and loads the page.
 * createObserver adds throttled back and close buttons. Subclasses change the address or the title
 * flag by overriding getWebUrl and getShowTitle.
 */
package com.zenvetra.driver.module.web.fragment

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.smallbuer.jsbridge.core.BridgeTiny
import com.smallbuer.jsbridge.core.X5WebView
import com.tencent.smtt.sdk.WebView
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.databinding.FragmentCommonWebBinding
import kotlin.math.abs

/**
 * Describe:通用webview
 */
open class CommonWebFragment<T : BaseViewModel> : BaseFragment<T, FragmentCommonWebBinding>() {

    private var showTitle = false
    /**
     * Assigned in initView; reading it before then throws, so the click handlers and subclasses
     * rely on initView having run.
     */
    lateinit var mJSBridge: X5WebView

    //for js call
    var bridge: BridgeTiny? = null

    /**
     * log tag
     */
    val logTag: String = "jsBridge"

    /**
     * web url
     */
    private var webUrl: String? = ""


    open fun getWebUrl(): String? {
        // Yields an empty string when the key is missing, and null when bundle is null.
        return bundle?.getString("web_url", "")
    }

    override fun initData() {
        webUrl = getWebUrl()
        showTitle  = getShowTitle()
    }

    override fun layoutId(): Int  =  R.layout.fragment_common_web

    override fun initView() {
        mDataBinding.showTitle = showTitle
        mJSBridge = mDataBinding.bridgeWebView
        bridge = BridgeTiny(mJSBridge)
        val txtCenterTitle = mDataBinding.txtCenterTitle
        val progressBar =mDataBinding. progressBar
        // 接口实用范例
        mJSBridge.setOnEventListener(object : X5WebView.OnEventListener {
            override fun onLoadProgress(progress: Int) {
                // The bar is made visible on every progress report and hidden once loading reaches
                // 100, so a later page load shows it again.
                if (progressBar.visibility != View.VISIBLE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = progress
                if (progress == 100) {
                    progressBar.visibility = View.GONE
                }
            }

            override fun onReceiveTitle(title: String?) {
                val start = 0
                val end = 15
                val insert = "..."
                val dot = 15
                val result = StringBuffer(title ?: "")
                // Keeps at most the first 15 characters and appends the ellipsis only when the
                // title is longer. A 20-character title shows its first 15 characters plus "...",
                // a 15-character title shows unchanged, and a 10-character title skips the cut and
                // shows whole. A null or empty title leaves the label as it was.
                if (start >= 0 && end >= 0) {
                    if (title != null) {
                        if (title.isNotEmpty()) {
                            if (start <= title.length - 1 && end <= title.length) {
                                if (end == 0 || end > start) {
                                    result.replace(
                                        0,
                                        result.length,
                                        if (end == 0) title.substring(start) else title.substring(start, end)
                                    )
                                }
                            }
                            insert.let {
                                if (it.isNotEmpty() && dot < title.length && dot >= 0) {
                                    result.insert(dot, it)
                                }
                            }
                            txtCenterTitle.text = result.toString()
                        }
                    }
                }
            }
        })
        WebView.setWebContentsDebuggingEnabled(AppInfoUtils.isDebugBuild())
        // Appends a marker to the existing agent string rather than replacing it; in debug builds
        // a version read from MmkvStore is appended after it.
        mJSBridge.settings.userAgentString = mJSBridge.settings.userAgentString + "wlhyOS "
        //测试环境下显示版本号
        if (AppInfoUtils.isDebugBuild()) {
            val v = MmkvStore.getString("api_head_api_version","")
            mJSBridge.settings.userAgentString = mJSBridge.settings.userAgentString + "v$v "
        }

        mJSBridge.loadUrl(webUrl)
        DriverLogger.debugTagged(logTag,"mJSBridge load")
    }

    override fun createObserver() {
        // Each listener keeps its own last accepted click time. A click within 500 ms of the
        // previous accepted one is dropped, so a double tap does not step back twice.
        var getLastClickTime = 0L
        mDataBinding.imgBack.setOnClickListener {
            val time = System.currentTimeMillis()
            if (abs(time - getLastClickTime) < 500) return@setOnClickListener
            getLastClickTime = time
            // Walks back through the web history first, and closes the host activity only when no
            // history remains.
            if (mJSBridge.canGoBack()) {
                mJSBridge.goBack()
            } else {
                requireActivity().finish()
            }
        }
        var getCloseLastClickTime = 0L
        mDataBinding.tvClose.setOnClickListener {
            val time = System.currentTimeMillis()
            if (abs(time - getCloseLastClickTime) < 500) return@setOnClickListener
            getCloseLastClickTime = time
            requireActivity().finish()
        }
    }

    open fun getShowTitle(): Boolean {
        // False when bundle is null or has no show_title entry.
        return bundle?.getBoolean("show_title",false)?:false
    }

    override fun isImmersionBarEnable(): Boolean = true

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarView(mDataBinding.viewStatus)
            statusBarDarkFont(true)
            keyboardEnable(true)
            init()
        }
    }
}
