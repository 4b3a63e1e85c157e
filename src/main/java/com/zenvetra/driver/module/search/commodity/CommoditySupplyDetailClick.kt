/*
 * Opens the commodity supply detail web page for the tapped row, passing the row id as a string
 * and the fixed operate source "5".
 */
package com.zenvetra.driver.module.search.commodity

import android.os.Bundle
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData

class CommoditySupplyDetailClick : ItemClickListener<CommoditySupplyData>() {

    override fun onItemClick(list: List<CommoditySupplyData>, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", list[position].id.toString())
        // The same source value "5" is sent by openCommodityDetail in the search screen.
        bundle.putString("transportBillOperateSource", "5")
        WebUrls.jumpWebPage("commodity_supply_detail", bundle)
    }
}
