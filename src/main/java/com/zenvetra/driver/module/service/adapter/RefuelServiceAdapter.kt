/*
 * Binds refuel service rows. Each row copies the name and logo URL from the item's ext_json into
 * the item, sets a default logo resource and hands the item to the row binding. Taps on btn_refuel
 * are reported as child clicks.
 */
package com.zenvetra.driver.module.service.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.service.R
import com.zenvetra.driver.module.service.refuel.ItemRefuelServiceBinding
import com.zenvetra.khy.module.resource.model.RefuelServiceData

/**
 * 加油服务列表适配器
 */
class RefuelServiceAdapter(
) : BaseQuickAdapter<RefuelServiceData, BaseDataBindingHolder<ItemRefuelServiceBinding>>(
    R.layout.item_refuel_service
) {

    init {
        addChildClickViewIds(R.id.btn_refuel)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemRefuelServiceBinding>, item: RefuelServiceData) {

        val binding = holder.dataBinding
        val ext_json = item.ext_json

        // A null ext_json or field becomes an empty string, so the item gets text rather than
        // null.
        item.company_name = ext_json?.name ?: ""
        item.logo_url = ext_json?.logo_url ?: ""

        item.errorResId = R.mipmap.ic_refuel_logo_default
        binding?.data = item
        // Applies the binding now rather than on the next frame, so a recycled row shows this item
        // at once.
        binding?.executePendingBindings()
    }


}
