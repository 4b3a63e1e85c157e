/*
 * Reports every waybill pair as different items, so each list update removes all old rows and
 * inserts all new ones instead of moving or updating any.
 */
package com.zenvetra.driver.module.home.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

class WayBillDiffCallback : DiffUtil.ItemCallback<WayBillData>() {
    override fun areContentsTheSame(oldItem: WayBillData, newItem: WayBillData): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: WayBillData, newItem: WayBillData): Boolean {
        return false
    }
}
