// Stand-in for OkGo (not rebuilt): the process-wide holder of the OkHttpClient that OkGo
// requests use. The app only swaps that client; this keeps it and hands it out.
package com.lzy.okgo;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private volatile OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Replaces the client used from now on; null is refused. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new NullPointerException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
