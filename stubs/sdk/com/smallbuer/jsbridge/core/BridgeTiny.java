// Stand-in for the smallbuer JsBridge (not rebuilt): the bridge core of one web view. It keeps
// the handlers by name, runs the one a page (or a test acting as the page) names, and sends the
// answers back to the page. Creating one registers nothing on the page; each X5WebView owns the
// instance its page talks to.
package com.smallbuer.jsbridge.core;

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
