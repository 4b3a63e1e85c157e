/*
 * Bridges Sonic sessions to a WebView by forwarding each load request to the webView field. That
 * field must be set first, because while it is null every load is silently ignored.
 */
package com.zenvetra.driver.module.web.client

import android.os.Bundle
import com.tencent.smtt.sdk.WebView
import com.tencent.sonic.sdk.SonicSessionClient

class SonicWebViewClient : SonicSessionClient() {
    var webView: WebView? = null

    override fun loadUrl(url: String?, extraData: Bundle?) {
        webView?.loadUrl(url)
    }

    override fun loadDataWithBaseUrl(
        baseUrl: String,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String
    ) {
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadDataWithBaseUrlAndHeader(
        baseUrl: String,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String,
        headers: HashMap<String, String>
    ) {
        // The headers are dropped here, and the page loads exactly as it does through
        // loadDataWithBaseUrl.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl)
    }
}
