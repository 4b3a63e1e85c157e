// Stand-in for the smallbuer JsBridge (not rebuilt): the bridge core of one web view. It keeps
// the handlers by name, runs the one a page (or a test acting as the page) names, and runs page
// functions from native code by evaluating JavaScript on the web view. Creating one registers
// nothing on the page; each X5WebView owns the instance its page talks to.
package com.smallbuer.jsbridge.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class BridgeTiny {
    private final X5WebView webView;
    private final Map<String, BridgeHandler> handlers = new LinkedHashMap<>();

    public BridgeTiny(X5WebView webView) {
        this.webView = webView;
    }

    void addHandler(String name, BridgeHandler handler) {
        if (handler == null) handlers.remove(name);
        else handlers.put(name, handler);
    }

    /** Runs handler `name` with `data`; false when no such handler is registered. */
    boolean dispatch(String name, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) return false;
        handler.handler(webView.getContext(), data, function);
        return true;
    }

    /**
     * Native to page: calls `window.jsbridgeReceive(name, data)` on the page; the page's return
     * value (as a JSON text, "null" when absent) goes to `function`.
     */
    void callPage(String name, String data, final CallBackFunction function) {
        final String script = "(window.jsbridgeReceive?window.jsbridgeReceive(" + JSONObject.quote(name)
                + "," + JSONObject.quote(data == null ? "" : data) + "):null)";
        Runnable run = new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (function != null) function.onCallBack(value);
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }

    /** Sends a handler's answer for page call `callbackId` back to the page. */
    void answerPage(String callbackId, String answer) {
        final String script = "javascript:window.jsbridgeAnswer&&window.jsbridgeAnswer("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
