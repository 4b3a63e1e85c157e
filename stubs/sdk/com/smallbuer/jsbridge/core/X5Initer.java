// Stand-in for the smallbuer JsBridge X5 initialiser (not rebuilt): once per process, asks
// Tencent X5 whether an X5 core is installed here (QbSdk.canLoadX5). If so it runs X5's own
// initialisation (QbSdk.initX5Environment); if not (offline host, Robolectric) it starts nothing,
// since that call would start X5's core downloader, and web views run on the system WebView.
package com.smallbuer.jsbridge.core;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public final class X5Initer {
    private static volatile boolean initCalled;

    private X5Initer() {
    }

    public static synchronized void init(Context context) {
        if (initCalled || context == null) return;
        initCalled = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean canLoad;
        try {
            canLoad = QbSdk.canLoadX5(app);
        } catch (RuntimeException | LinkageError e) {
            canLoad = false;
        }
        if (!canLoad) {
            return;
        }
        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }
}
