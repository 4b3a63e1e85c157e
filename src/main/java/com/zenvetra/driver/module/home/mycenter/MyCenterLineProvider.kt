/*
 * Supplies a fixed divider row for entities of type 2, built from a static layout.
 */
package com.zenvetra.driver.module.home.mycenter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

/**
 * 空分割线
 */
class MyCenterLineProvider : BaseItemProvider<MyCenterEntity>() {

    override val layoutId: Int
        get() = R.layout.item_provider_my_center_line

    override val itemViewType: Int
        get() = 2

    /**
     * Left empty because nothing from the entity is shown, so rebinding a reused row changes
     * nothing.
     */
    override fun convert(helper: BaseViewHolder, item: MyCenterEntity) {
    }
}
