/*
 * Binds assistant rows, each showing its item's icon and name and running the item's action when
 * the root layout is tapped.
 */
package com.zenvetra.driver.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ItemMineAssistantBinding

class MineAssistantAdapter :
    BaseQuickAdapter<MineAssistantItem, BaseDataBindingHolder<ItemMineAssistantBinding>>(R.layout.item_mine_assistant) {
    init {
        addChildClickViewIds(R.id.ll_item)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMineAssistantBinding>, item: MineAssistantItem) {
        holder.dataBinding?.apply {
            iconView?.setImageResource(item.iconId)
            nameView?.text = item.name
            // The listener is replaced on every bind, so a recycled holder runs the action of the
            // item it now shows.
            rootLayout?.setOnClickListener {
                item.action()
            }
        }
    }


}
