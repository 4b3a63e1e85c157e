/*
 * Hosts an H5 page in the web view inherited from the base fragment. initView first runs the base
 * setup, then applies the web settings, then attaches a JS bridge object seeded with a location,
 * and finally registers back handling. The bridge object is kept in a public field so other code
 * can reach it after initView.
 */
package com.zenvetra.driver.module.web.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import com.tencent.smtt.sdk.WebView
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.module.web.interfaces.JsEventInterface
import com.zenvetra.khy.module.resource.model.GetLocationData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class ThirdH5WebFragment : CommonWebFragment<ResourceViewModel>() {
    /**
     * Assigned only in setupJsBridge, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jsEventInterface: JsEventInterface

    override fun isImmersionBarEnable() = true

    // Back navigates through the web history first, then closes the activity
    private fun registerBackPressHandler() {
        // Because the callback is bound to viewLifecycleOwner, it is dropped when the view is
        // destroyed, and this must run after the view exists.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mJSBridge.canGoBack()) {
                        mJSBridge.goBack()
                    } else {
                        requireActivity().finish()
                    }
                }
            })
    }

    private fun setupJsBridge() {
        jsEventInterface = JsEventInterface(mJSBridge)
        // Page scripts see the interface as a global object named $api; the backslash only stops
        // Kotlin string interpolation.
        mJSBridge.addJavascriptInterface(jsEventInterface, "\$api")


        // The first available source wins: the "location" parcel in the arguments, then the last
        // known device fix, then "0.0" for both. With no parcel and no fix, the page gets
        // "0.0","0.0".
        val location = bundle?.getParcelable<GetLocationData>("location")
        if (location == null) {
            val locationData = LocationHelper.getInstance().getLastKnownLocation()
            if (locationData == null) {
                jsEventInterface.setLocation("0.0", "0.0")
            } else {
                jsEventInterface.setLocation(
                    locationData.latitude.toString(),
                    locationData.longitude.toString()
                )
            }
        } else {
            // Coordinates cross the bridge as strings, so a Double 31.2 arrives as "31.2".
            jsEventInterface.setLocation(location.userLat.toString(), location.userLng.toString())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebSettings() {
        val uas = mJSBridge.settings.userAgentString
        // The existing user agent is kept and ";isApp" is appended to it, so pages can still
        // detect the app.
        mJSBridge.settings.userAgentString = uas + ";isApp"
        mJSBridge.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        mJSBridge.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        mJSBridge.settings.setSupportZoom(false)
        mJSBridge.settings.blockNetworkImage = false
        mJSBridge.settings.domStorageEnabled = true
        mJSBridge.settings.setAppCacheMaxSize(8 * 1024 * 1024.toLong())
        mJSBridge.settings.setAppCacheMaxSize(Long.MAX_VALUE)
        // The cache, database and geolocation paths all sit in the app's private storage, reached
        // through the application context.
        mJSBridge.settings.setAppCachePath(
            BaseApplication.context.cacheDir.absolutePath)
        mJSBridge.settings.databasePath =
            BaseApplication.context.getDir("databases", Context.MODE_PRIVATE).path
        mJSBridge.settings.setGeolocationDatabasePath(
            BaseApplication.context.getDir("geolocation", Context.MODE_PRIVATE).path)
        mJSBridge.settings.setGeolocationEnabled(true)
        mJSBridge.settings.databaseEnabled = true
        mJSBridge.settings.setAppCacheEnabled(true)
        mJSBridge.settings.allowFileAccess = true
        mJSBridge.settings.setSupportZoom(true)
        mJSBridge.settings.builtInZoomControls = true
        mJSBridge.settings.useWideViewPort = true
        mJSBridge.settings.loadWithOverviewMode = true
        mJSBridge.settings.setSupportMultipleWindows(false)
        mJSBridge.settings.javaScriptEnabled = true
    }

    override fun initView() {
        super.initView()
        configWebSettings()
        setupJsBridge()
        registerBackPressHandler()
    }


}
