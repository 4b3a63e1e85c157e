/*
 * Binds each ServiceData into the item_service data-binding layout, giving one row per item.
 */
package com.zenvetra.driver.module.home.service

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ItemServiceBinding
import com.zenvetra.driver.module.home.model.ServiceData

class ServiceAdapter :
    BaseQuickAdapter<ServiceData, BaseDataBindingHolder<ItemServiceBinding>>(
        R.layout.item_service
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemServiceBinding>, item: ServiceData) {
        val binding = holder.dataBinding
        // The binding may be null, and then both safe calls do nothing. executePendingBindings
        // applies the new item at once rather than on the next frame.
        binding?.serviceData = item
        binding?.executePendingBindings()
    }
}
