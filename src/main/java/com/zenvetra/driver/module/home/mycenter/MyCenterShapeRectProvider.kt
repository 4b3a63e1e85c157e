/*
 * Draws a rectangle row for type 3 entities and sets its top and bottom flags on each bind from
 * the entity's nameId string resource id.
 */
package com.zenvetra.driver.module.home.mycenter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

/**
 * 长方形插件
 */
class MyCenterShapeRectProvider : BaseItemProvider<MyCenterEntity>() {

    override val layoutId: Int
        get() = R.layout.item_provider_my_center_shape_rect

    override val itemViewType: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, item: MyCenterEntity) {

        val rectView = helper.getView<SuperTextView>(R.id.shape_rect)

        // Only these two resource ids set a flag, and any other nameId makes both false; the four
        // calls run on every bind, so a reused view always gets new values.
        val isTop = item.nameId == R.string.my_center_rect_top
        val isBottom = item.nameId == R.string.my_center_rect_bottom

        rectView.t0(isTop)
        rectView.x0(isTop)
        rectView.s0(isBottom)
        rectView.w0(isBottom)
    }
}
