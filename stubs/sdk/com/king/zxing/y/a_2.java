// Stand-in for ZXingLite's code utilities (not rebuilt), under the minified name the app calls:
// s(...) = create a QR code. It encodes the content with ZXing core's QRCodeWriter (the served
// com.google.zxing:core) into a heightPix x heightPix bitmap, codeColor on white, with the logo
// (if any) drawn in the centre at `ratio` of the code's width.
package com.king.zxing.y;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static Bitmap s(String content, int heightPix, Bitmap logo, float ratio,
                           Map<EncodeHintType, ?> hints, int codeColor) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode QR code: " + e.getMessage(), e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? codeColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && ratio > 0 && logo.getWidth() > 0 && logo.getHeight() > 0) {
            int logoWidth = Math.round(width * Math.min(ratio, 1f));
            int logoHeight = Math.round(logoWidth * (float) logo.getHeight() / logo.getWidth());
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
