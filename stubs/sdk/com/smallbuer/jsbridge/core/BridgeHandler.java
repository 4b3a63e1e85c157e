// Stand-in for the smallbuer JsBridge (not rebuilt): native code that a page calls by name
// through the bridge (registered with X5WebView.addHandlerLocal). The app's handlers implement
// it as an interface (`: BridgeHandler` without a constructor call).
package com.smallbuer.jsbridge.core;

import android.content.Context;

public interface BridgeHandler {
    void handler(Context context, String data, CallBackFunction function);
}
