/*
 * Lets page script read a stored location: getLocation calls back the JavaScript function it is
 * given with the coordinates last passed to setLocation, which start at 0.0.
 */
package com.zenvetra.driver.module.web.interfaces

import android.webkit.JavascriptInterface
import com.smallbuer.jsbridge.core.X5WebView

class JsEventInterface(private val webView: X5WebView) {
    private var lat = "0.0"
    private var lng = "0.0"

    @JavascriptInterface
    fun getLocation(fucName: String) {
        // For example, fucName "cb" gives javascript:cb(1,{lat:0.0,lng:0.0}) if setLocation has
        // not been called.
        val newLoadUrl = "javascript:$fucName(1,{lat:$lat,lng:$lng})"
        webView.post {
            webView.loadUrl(newLoadUrl)
        }
    }

    fun setLocation(lat: String, lng: String) {
        this.lat = lat
        this.lng = lng
    }
}
