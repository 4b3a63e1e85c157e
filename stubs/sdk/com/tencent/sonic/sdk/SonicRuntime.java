// Stand-in for VasSonic (not rebuilt): the host hooks a Sonic engine asks the app for (cookies,
// cache folder, threads, user agent, responses...). There is no Sonic cache server or engine
// here; this is only the base class the app's runtime extends.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    public SonicRuntime(Context context) {
    }

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract File getSonicCacheDir();

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract String getUserAgent();

    public abstract boolean isSonicUrl(String url);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract boolean isNetworkValid();

    public abstract String getCurrentUserAccount();

    public abstract void showToast(CharSequence text, int duration);

    public abstract void log(String tag, int level, String message);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data,
                                                     Map<String, String> headers);

    public abstract String getHostDirectAddress(String url);
}
