// Stand-in for ZXingLite's CaptureHelper (not rebuilt). There is no camera here: a scan result
// comes from deliverScanResult(text), which a test (standing in for the camera) calls; it goes to
// the OnCaptureCallback of the helper that is resumed and decoding. After a result, decoding
// waits until L() (restart preview and decoding) or the next onResume, like a camera scanner
// that stops on a hit. The torch view toggles the torch state on click (shown as selected).
// The app calls some members by minified names: K(boolean) and t(boolean) are two scan options
// it switches on, which have no effect here; L() restarts decoding.
package com.king.zxing;

import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.king.zxing.camera.FrontLightMode;

public class CaptureHelper {
    private static CaptureHelper resumed;

    private final View torchView;
    private OnCaptureCallback callback;
    private FrontLightMode frontLightMode = FrontLightMode.OFF;
    private boolean decoding;
    private boolean torchOn;
    private boolean destroyed;

    /** The preview and overlay views are not driven (no camera); the torch view is. */
    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        this.torchView = torchView;
    }

    /**
     * Acts as the camera: hands `text` to the callback of the resumed, decoding helper. Returns
     * false (nothing delivered) when no helper is resumed or it waits for L().
     */
    public static boolean deliverScanResult(String text) {
        CaptureHelper helper;
        synchronized (CaptureHelper.class) {
            helper = resumed;
        }
        if (helper == null || !helper.decoding || helper.destroyed) return false;
        helper.decoding = false;
        if (helper.callback != null) helper.callback.onResultCallback(text);
        return true;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        frontLightMode = mode == null ? FrontLightMode.OFF : mode;
        torchOn = frontLightMode == FrontLightMode.ON;
        if (torchView != null) torchView.setSelected(torchOn);
        return this;
    }

    public CaptureHelper K(boolean enable) {
        return this;
    }

    public CaptureHelper t(boolean enable) {
        return this;
    }

    public void onCreate() {
        if (torchView != null) {
            torchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    torchOn = !torchOn;
                    v.setSelected(torchOn);
                }
            });
        }
    }

    public void onResume() {
        if (destroyed) return;
        decoding = true;
        synchronized (CaptureHelper.class) {
            resumed = this;
        }
    }

    public void onPause() {
        decoding = false;
        synchronized (CaptureHelper.class) {
            if (resumed == this) resumed = null;
        }
    }

    public void onDestroy() {
        onPause();
        destroyed = true;
        callback = null;
    }

    /** Restarts preview and decoding after a result. */
    public void L() {
        if (!destroyed && resumed == this) decoding = true;
    }
}
