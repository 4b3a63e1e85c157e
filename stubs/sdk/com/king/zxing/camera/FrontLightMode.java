// Stand-in for ZXingLite's camera settings (not rebuilt): when the scanner's torch is used.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
