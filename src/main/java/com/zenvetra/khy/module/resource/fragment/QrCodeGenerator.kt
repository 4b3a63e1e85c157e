/*
 * Builds ZXing encoding hints (UTF-8, an error correction level chosen by text length, and margin
 * 1). It passes them with the text, heightPix and black to a_2.s and returns its bitmap.
 */
package com.zenvetra.khy.module.resource.fragment

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.king.zxing.y.a_2
import java.util.HashMap

/**
 * 根据文本信息生成二维码
 */
object QrCodeGenerator {
    fun generateQrCode(content: String, heightPix: Int): Bitmap {
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8" //内容所使用字符集编码
        //设置二维码的容错性
        val length = content.length
        // Texts under 150 characters get level H and longer ones get level L: 149 characters gives
        // H and 150 gives L.
        val errorCorrectionLevel =
            if (length < 150) ErrorCorrectionLevel.H else ErrorCorrectionLevel.L //L最低  H最高
        hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
        // 设置边框距离
        hints[EncodeHintType.MARGIN] = 1
        return a_2.s(
            content, heightPix, null, 0.2f, hints, Color.BLACK
        )
    }
}
