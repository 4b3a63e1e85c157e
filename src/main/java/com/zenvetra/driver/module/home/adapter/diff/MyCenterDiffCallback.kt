/*
 * Lets DiffUtil match my-center rows by nameId and treat a row as changed only when its statusName
 * differs.
 */
package com.zenvetra.driver.module.home.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

class MyCenterDiffCallback : DiffUtil.ItemCallback<MyCenterEntity>() {

    override fun areContentsTheSame(oldItem: MyCenterEntity, newItem: MyCenterEntity): Boolean {
        // Changes to other fields, such as icon or corner, are not detected, so such rows are not
        // rebound.
        return oldItem.statusName == newItem.statusName
    }
    override fun areItemsTheSame(oldItem: MyCenterEntity, newItem: MyCenterEntity): Boolean {
        return oldItem.nameId == newItem.nameId
    }

    override fun getChangePayload(oldItem: MyCenterEntity, newItem: MyCenterEntity): Any? {
        return super.getChangePayload(oldItem, newItem)
    }
}
