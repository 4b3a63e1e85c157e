package com.zenvetra.driver.module.home.adapter.diff

import androidx.recyclerview.widget.j_2
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

class MyCenterDiffCallback : j_2.f_2<MyCenterEntity>() {

    override fun a(oldItem: MyCenterEntity, newItem: MyCenterEntity): Boolean {
        // Only statusName is compared; other fields are ignored.
        return oldItem.statusName == newItem.statusName
    }
    override fun b(oldItem: MyCenterEntity, newItem: MyCenterEntity): Boolean {
        // Entries are matched by nameId alone.
        return oldItem.nameId == newItem.nameId
    }

    override fun c(oldItem: MyCenterEntity, newItem: MyCenterEntity): Any? {
        return super.c(oldItem, newItem)
    }
}
