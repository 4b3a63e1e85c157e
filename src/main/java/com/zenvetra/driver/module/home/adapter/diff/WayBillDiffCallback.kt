package com.zenvetra.driver.module.home.adapter.diff

import androidx.recyclerview.widget.j_2
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

class WayBillDiffCallback : j_2.f_2<WayBillData>() {
    /**
     * Both checks always return false, so no two waybills ever compare equal.
     */
    override fun a(oldItem: WayBillData, newItem: WayBillData): Boolean {
        return false
    }

    override fun b(oldItem: WayBillData, newItem: WayBillData): Boolean {
        return false
    }
}
