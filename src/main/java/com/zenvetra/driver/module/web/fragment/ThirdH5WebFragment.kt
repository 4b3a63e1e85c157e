package com.zenvetra.driver.module.web.fragment

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.OnBackPressedCallback
import com.tencent.smtt.sdk.WebView
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.module.web.interfaces.JsEventInterface
import com.zenvetra.khy.module.resource.model.GetLocationData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class ThirdH5WebFragment : CommonWebFragment<ResourceViewModel>() {
    lateinit var jsEventInterface: JsEventInterface

    override fun isImmersionBarEnable() = true

    // Back navigates through the web history first, then closes the activity
    private fun registerBackPressHandler() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requireWebView().canGoBack()) {
                        requireWebView().goBack()
                    } else {
                        requireActivity().finish()
                    }
                }
            })
    }

    private fun setupJsBridge() {
        jsEventInterface = JsEventInterface(requireWebView())
        requireWebView().addJavascriptInterface(jsEventInterface, "\$api")


        val location = getBundle()?.getParcelable<GetLocationData>("location")
        if (location == null) {
            val locationData = LocationHelper.getInstance().getLocation()
            if (locationData == null) {
                jsEventInterface.setLocation("0.0", "0.0")
            } else {
                jsEventInterface.setLocation(
                    locationData.latitude.toString(),
                    locationData.longitude.toString()
                )
            }
        } else {
            jsEventInterface.setLocation(location.userLat.toString(), location.userLng.toString())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebSettings() {
        val uas = requireWebView().settings.userAgentString
        requireWebView().settings.userAgentString = uas + ";isApp"
        requireWebView().settings.mixedContentMode = 0
        requireWebView().setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        requireWebView().settings.setSupportZoom(false)
        requireWebView().settings.blockNetworkImage = false
        requireWebView().settings.domStorageEnabled = true
        requireWebView().settings.appCacheMaxSize = 8 * 1024 * 1024.toLong()
        requireWebView().settings.appCacheMaxSize = Long.MAX_VALUE
        requireWebView().settings.appCachePath =
            BaseApplication.context.cacheDir.absolutePath
        requireWebView().settings.databasePath =
            BaseApplication.context.getDir("databases", Context.MODE_PRIVATE).path
        requireWebView().settings.geolocationDatabasePath =
            BaseApplication.context.getDir("geolocation", 0).path
        requireWebView().settings.setGeolocationEnabled(true)
        requireWebView().settings.databaseEnabled = true
        requireWebView().settings.setAppCacheEnabled(true)
        requireWebView().settings.allowFileAccess = true
        requireWebView().settings.setSupportZoom(true)
        requireWebView().settings.builtInZoomControls = true
        requireWebView().settings.useWideViewPort = true
        requireWebView().settings.loadWithOverviewMode = true
        requireWebView().settings.setSupportMultipleWindows(false)
        requireWebView().settings.javaScriptEnabled = true
    }

    override fun initView() {
        super.initView()
        configWebSettings()
        setupJsBridge()
        registerBackPressHandler()
    }


}
