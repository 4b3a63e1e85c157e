// Stand-in for the smallbuer JsBridge X5 web view (not rebuilt): Tencent X5's WebView (which
// falls back to the system WebView when no X5 core is loaded) with a JS bridge. Native code
// registers handlers with addHandlerLocal; a page calls one with
// `window.jsbridge.call(name, data, callbackId)` and gets the answer through
// `window.jsbridgeAnswer(callbackId, answer)`; a test plays the page with callHandlerFromPage.
// Load progress and page titles go to the OnEventListener.
package com.smallbuer.jsbridge.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    /** Page load events. */
    public interface OnEventListener {
        void onLoadProgress(int progress);

        void onReceiveTitle(String title);
    }

    private final BridgeTiny bridge = new BridgeTiny(this);
    private OnEventListener onEventListener;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageEntry(), "jsbridge");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (onEventListener != null) onEventListener.onLoadProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (onEventListener != null) onEventListener.onReceiveTitle(title);
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    /** Registers (or with null removes) the handler a page calls as `name`. */
    public void addHandlerLocal(String name, BridgeHandler handler) {
        bridge.addHandler(name, handler);
    }

    /**
     * Acts as the page: runs handler `name` with `data` on this thread; the handler's answer (now
     * or later) goes to `function`. Returns false when no handler has that name.
     */
    public boolean callHandlerFromPage(String name, String data, CallBackFunction function) {
        return bridge.dispatch(name, data, function);
    }

    /** The object a real page sees as `window.jsbridge`. */
    private final class PageEntry {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean found = bridge.dispatch(name, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            bridge.answerPage(callbackId, answer);
                        }
                    });
                    if (!found) bridge.answerPage(callbackId, null);
                }
            });
        }
    }
}
