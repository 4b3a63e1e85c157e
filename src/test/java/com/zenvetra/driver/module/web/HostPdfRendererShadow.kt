/*
 * Replaces PdfRenderer and its Page under Robolectric. The renderer's constructor scans the raw
 * file once and records one width and height per page it finds. getPageCount and openPage answer
 * from that list, and openPage copies the size into the new Page's shadow, where getWidth and
 * getHeight read it. Rendering and closing change nothing.
 */
package com.zenvetra.driver.module.web

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The host has no PDF engine (Android's PdfRenderer runs the native pdfium): this reads the pages
 * and their MediaBox sizes from the file, as the renderer reports them; rendering draws nothing.
 */
@Implements(PdfRenderer::class)
class HostPdfRendererShadow {
    /**
     * Filled by the constructor in the order the page dictionaries appear in the file.
     */
    var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__(file: ParcelFileDescriptor) {
        // ISO-8859-1 maps each byte to exactly one char, so binary streams in the file do not
        // break decoding.
        val text = FileInputStream(file.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        // A file that does not start with %PDF fails construction with an IOException.
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        // The word boundary skips /Pages, and [^>]* keeps each match inside one dictionary. The
        // third and fourth MediaBox numbers become width and height, truncated by toInt; for
        // example, "/Type /Page /MediaBox [0 0 595.28 841.89]" gives 595 to 841.
        sizes = Regex("/Type\\s*/Page\\b[^>]*/MediaBox\\s*\\[\\s*\\S+\\s+\\S+\\s+(\\S+)\\s+(\\S+)\\s*]").findAll(text)
            .map { it.groupValues[1].toDouble().toInt() to it.groupValues[2].toDouble().toInt() }.toList()
    }

    @Implementation
    fun getPageCount() = sizes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, null), ClassParameter.from(Int::class.javaPrimitiveType, index))
        .also { Shadow.extract<Page>(it).size = sizes[index] }

    @Implementation
    fun close() {
    }

    @Implements(PdfRenderer.Page::class)
    class Page {
        /**
         * 0 to 0 until openPage sets the size.
         */
        var size = 0 to 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer?, index: Int) {
        }

        @Implementation
        fun getWidth() = size.first

        @Implementation
        fun getHeight() = size.second

        @Implementation
        fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) {
        }

        @Implementation
        fun close() {
        }
    }
}
