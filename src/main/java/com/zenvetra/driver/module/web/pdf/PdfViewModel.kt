/*
 * Loads a PDF from a URL and turns it into page bitmaps that the screen observes through pages.
 * loadPdf checks the URL and shows a loading dialog, downloadPdf fetches the file through
 * ImageFileLoader with a Glide listener, and onDownloaded renders every page on the IO dispatcher
 * before it posts the list. On a failure a toast is shown and finish is called.
 */
package com.zenvetra.driver.module.web.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.fragment.ImageFileLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewModel : BaseViewModel() {
    /**
     * Holds one ARGB_8888 bitmap per page, in page order, and is posted once for each successful
     * render.
     */
    val pages = MutableLiveData<List<Bitmap>>()

    private fun downloadPdf(url: String) {
        ImageFileLoader.downloadFile(context, url, object : RequestListener<File> {
            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onDownloaded(resource)
                // Returning false lets Glide go on to notify its target in the usual way.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                // Glide calls a submitted download's listener on its own thread
                viewModelScope.launch(Dispatchers.Main) {
                    ToastUtils.showShortToast(e?.message)
                    finish()
                }
                return false
            }
        })
    }

    private fun onDownloaded(file: File?) {
        val bitmapList = mutableListOf<Bitmap>()
        // bitmapList is filled on the IO thread and only handed out through postValue once every
        // page has been drawn.
        viewModelScope.launch {
            // Renders every page into a bitmap off the main thread
            withContext(Dispatchers.IO) {
                var parcelFileDescriptor: ParcelFileDescriptor? = null
                var renderer: PdfRenderer? = null
                try {
                    parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    renderer = PdfRenderer(parcelFileDescriptor)

                    for (i in 0 until renderer.pageCount) {
                        val page = renderer.openPage(i)
                        val bitmap = drawPage(page)
                        bitmapList.add(bitmap)
                    }
                    pages.postValue(bitmapList)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortToast(e.message)
                        finish()
                    }
                } finally {
                    // The renderer is closed before the descriptor it reads from, and the dismiss
                    // below runs after both success and failure.
                    renderer?.close()
                    parcelFileDescriptor?.close()
                    loadingChange.dismissDialog.postValue(false)
                }
            }
        }
    }

    private fun drawPage(page: PdfRenderer.Page): Bitmap {
        // The bitmap takes the page's size in points, so a 612x792 page needs 612*792*4 bytes,
        // about 1.9 MB.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        try {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        } finally {
            // PdfRenderer allows only one open page at a time, so each page must be closed before
            // the loop opens the next.
            page.close()
        }
        return bitmap
    }

    fun loadPdf(url: String?) {
        DriverLogger.debug("url = $url")
        if (url.isNullOrBlank()) {
            ToastUtils.showShortToast("PDF链接为空")
            finish()
            return
        }
        // The dialog shown here is dismissed in the finally block of onDownloaded.
        loadingChange.showDialog.postValue("PDF加载中")
        downloadPdf(url)
    }
}
