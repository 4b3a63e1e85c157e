/*
 * Opens a web detail page when a supply row is tapped, passing the row's id as text and a fixed
 * operate source of "5".
 */
package com.zenvetra.driver.module.home.viewmodel

import android.os.Bundle
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData

/**
 * 货源列表中详情点击
 */
class CommoditySupplyDetailClick : ItemClickListener<CommoditySupplyData>() {
    override fun onItemClick(list: List<CommoditySupplyData>, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", list[position].id.toString())
        bundle.putString("transportBillOperateSource", "5")
        // This uses the commodity_supply_detail page key, while the view model's accept chain
        // opens commodity_supply_info.
        WebUrls.jumpWebPage("commodity_supply_detail", bundle)
    }
}
