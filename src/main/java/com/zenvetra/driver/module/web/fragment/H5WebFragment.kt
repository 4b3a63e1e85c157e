/*
 * Extends the common web page so the loaded H5 page can call native features through named bridge
 * handlers. It builds the page address by prefixing ApiConfig.webUrl onto relative paths. After
 * the base initView has created the web view, it registers the handlers and a system back
 * callback. Handler names come from a string resource array and are bound by position.
 * Coroutine-based handlers share the fragment's scope, which is cancelled when the fragment is
 * destroyed.
 */
package com.zenvetra.driver.module.web.fragment

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import com.smallbuer.jsbridge.core.BridgeHandler
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.interfaces.handlers.FinishHandler
import com.zenvetra.driver.module.web.interfaces.handlers.GetDeviceInfoHandler
import com.zenvetra.driver.module.web.interfaces.handlers.GoBackHandler
import com.zenvetra.driver.module.web.interfaces.handlers.JumpNativeHandler
import com.zenvetra.driver.module.web.interfaces.handlers.JumpPageHandler
import com.zenvetra.driver.module.web.interfaces.handlers.LocationHandler
import com.zenvetra.driver.module.web.interfaces.handlers.OpenAlbumHandler
import com.zenvetra.driver.module.web.interfaces.handlers.PdfPreviewHandler
import com.zenvetra.driver.module.web.interfaces.handlers.RefreshDriverInfoHandler
import com.zenvetra.driver.module.web.interfaces.handlers.RequestTokenHandler
import com.zenvetra.driver.module.web.interfaces.handlers.SaveImageHandler
import com.zenvetra.driver.module.web.interfaces.handlers.ShowMessageHandler
import com.zenvetra.driver.module.web.interfaces.handlers.ShowUserQrCodeHandler
import com.zenvetra.driver.module.web.interfaces.handlers.StartScanHandler
import com.zenvetra.driver.module.web.interfaces.handlers.StartShippingInfoHandler
import com.zenvetra.driver.module.web.interfaces.handlers.StatusBarColorHandler
import com.zenvetra.driver.module.web.interfaces.handlers.StopShippingInfoHandler
import com.zenvetra.driver.module.web.interfaces.handlers.SwitchAccountHandler
import com.zenvetra.driver.module.web.interfaces.handlers.TakePhotoHandler
import com.zenvetra.driver.module.web.interfaces.handlers.TaxSourceConfigHandler
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import com.zenvetra.khy.module.resource.http.ApiConfig
import kotlinx.coroutines.cancel

class H5WebFragment : CommonWebFragment<ShippingNoteLocator>() {

    /**
     * js 方法名
     */
    private val jsMethods = BaseApplication.context.resources.getStringArray(R.array.js_bridge_methods)

    /**
     * js 方法具体执行
     */
    private val jsHandlers = mutableMapOf<String, BridgeHandler>()

    //注册JavaScriptInterface
    override fun initView() {
        super.initView()
        // Both calls use mJSBridge and the binding, which exist only after super.initView, so they
        // must follow it.
        registerJsHandlers()
        registerBackPress()
    }

    override fun getWebUrl(): String? {
        var url: String? = bundle?.getString("web_url")
        if (url != null) {
            // Absolute addresses pass through unchanged. Any other value gets ApiConfig.webUrl in
            // front unless it already starts with it after leading spaces, so order/list becomes
            // ApiConfig.webUrl followed by order/list. A missing entry stays null rather than
            // becoming empty.
            if (url.startsWith("http") || url.startsWith("https")) {
                DriverLogger.debugTagged(logTag, "Don't add web url header")
            } else {
                if (!url.trimStart().startsWith(ApiConfig.webUrl)) {
                    url = "${ApiConfig.webUrl}${url}"
                }
            }
        }
        DriverLogger.debug("h5 url = $url")
        return url
    }

    //注册返回事件
    private fun registerBackPress() {
        // Tied to viewLifecycleOwner, so the callback is removed along with the view; it has no
        // click throttle, unlike the title bar back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mJSBridge.canGoBack()) {
                    mJSBridge.goBack()
                } else {
                    requireActivity().finish()
                }
            }
        })
    }

    //注册js处理方法
    @SuppressLint("JavascriptInterface")
    private fun registerJsHandlers() {
        jsHandlers[jsMethods[0]] = ShowMessageHandler()
        jsHandlers[jsMethods[1]] = FinishHandler(requireActivity())
        jsHandlers[jsMethods[2]] = GetDeviceInfoHandler()
        jsHandlers[jsMethods[3]] = JumpPageHandler()
        jsHandlers[jsMethods[4]] = JumpNativeHandler(requireActivity())
        jsHandlers[jsMethods[5]] = StatusBarColorHandler(this, mDataBinding.viewStatus)
        jsHandlers[jsMethods[6]] = SaveImageHandler(this, scope)
        jsHandlers[jsMethods[7]] = TakePhotoHandler(this,mViewModel)
        jsHandlers[jsMethods[8]] = OpenAlbumHandler(this, mViewModel)
        jsHandlers[jsMethods[9]] = TaxSourceConfigHandler(this, mViewModel)
        jsHandlers[jsMethods[10]] = StartShippingInfoHandler(this, mViewModel)
        jsHandlers[jsMethods[11]] = RequestTokenHandler()
        jsHandlers[jsMethods[12]] = PdfPreviewHandler(this, scope)
        jsHandlers[jsMethods[13]] = RefreshDriverInfoHandler()
        jsHandlers[jsMethods[14]] = GoBackHandler(requireActivity(), mJSBridge)
        jsHandlers[jsMethods[15]] = LocationHandler(this)
        jsHandlers[jsMethods[16]] = ShowUserQrCodeHandler()
        jsHandlers[jsMethods[17]] = StartScanHandler(this)
        jsHandlers[jsMethods[18]] = StopShippingInfoHandler(this, mViewModel)
        jsHandlers[jsMethods[19]] = SwitchAccountHandler()
        // Registers every map entry on the web view, so a page call using that name reaches its
        // handler.
        jsHandlers.forEach { entry ->
            mJSBridge.addHandlerLocal(entry.key, entry.value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any coroutines still running in the scope passed to SaveImageHandler and
        // PdfPreviewHandler; the scope cannot launch new work afterwards.
        scope.cancel()
    }

}
