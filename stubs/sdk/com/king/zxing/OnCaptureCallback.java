// Stand-in for ZXingLite (not rebuilt): receives each decoded scan; returning true means the
// app handled it.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
