/*
 * Binds base-info rows that show an icon, a key and a value, and run the item's action when the
 * root layout is tapped. The value appears in either a normal or a bold style.
 */
package com.zenvetra.driver.module.home.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ItemMineBaseInfoBinding

class MineBaseInfoAdapter :
    BaseQuickAdapter<MineBaseInfoItem, BaseDataBindingHolder<ItemMineBaseInfoBinding>>(R.layout.item_mine_base_info) {
    init {
        addChildClickViewIds(R.id.cl_item)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMineBaseInfoBinding>, item: MineBaseInfoItem) {
        holder.dataBinding?.apply {
            rootLayout?.setOnClickListener {
                item.action()
            }
            iconView?.setImageResource(item.iconId)
            keyView?.text = item.key
        }
        // showArraw true puts the value in the normal view and false puts it in the bold one. Both
        // branches set both visibilities because a recycled holder keeps whichever view its
        // previous item showed.
        if (item.showArraw) {
            holder.dataBinding?.apply {
                valueNormalView?.text = item.value
                valueNormalView?.visibility = View.VISIBLE
                valueBoldView?.visibility = View.GONE
            }
        } else {
            holder.dataBinding?.apply {
                valueBoldView?.text = item.value
                valueNormalView?.visibility = View.GONE
                valueBoldView?.visibility = View.VISIBLE
            }
        }
    }
}
