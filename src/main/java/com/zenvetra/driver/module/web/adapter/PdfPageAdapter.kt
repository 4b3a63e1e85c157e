/*
 * Binds one Bitmap per list row, setting each page bitmap into the row's img_pdf image view.
 */
package com.zenvetra.driver.module.web.adapter

import android.graphics.Bitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetra.driver.module.web.R

class PdfPageAdapter : BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_reveal_pdf) {

    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        holder.setImageBitmap(R.id.img_pdf, item)
    }
}
