/*
 * Binds each commodity-supply record to a data-bound list row after deriving display text and
 * writing it back onto the record. convert formats the weight and distance, fills missing or blank
 * sender and receiver district names from higher address levels, hands the record to the binding,
 * and then sets the address, price and route views. The phone icon and the pick-up button are
 * registered as child click targets, so their taps reach the adapter's child click listener.
 */
package com.zenvetra.driver.module.search.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.common.router.centToYuan
import com.zenvetra.driver.common.router.gramsToKilograms
import com.zenvetra.driver.common.router.gramsToTon
import com.zenvetra.driver.common.router.metersToKilometers
import com.zenvetra.driver.module.search.R
import com.zenvetra.driver.module.search.binding.ItemSearchCommoditySupplyBinding
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO

class CommoditySupplyAdapter : BaseQuickAdapter<CommoditySupplyData, BaseDataBindingHolder<ItemSearchCommoditySupplyBinding>>(R.layout.item_search_commodity_supply){

    init {
        addChildClickViewIds(R.id.img_phone,R.id.txt_pick_up_order)
    }
    /**
     * Runs on every bind, including when a recycled row is rebound, so it overwrites
     * cargoWeightStr, distance and addressInfoDTO on the record itself.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemSearchCommoditySupplyBinding>, item: CommoditySupplyData) {
        holder.dataBinding?.run {
            item.cargoWeightStr = formatCargoWeight(item.driverShippingBillGoodsVO)
            item.distance = formatDistance(item.addressInfoDTO?.senderDistance)
            // Missing or blank district names fall back to the next higher administrative level
            val fixAddr = item.addressInfoDTO?.let { srcDTO ->
                srcDTO.copy().also { fixAddr ->
                    if (srcDTO.receiverDistrictName == null) {
                        // Example: province P, city C and a null district give city P and district
                        // C, so the row shows "P C". A blank district keeps city C and sets
                        // district P instead, giving "C P".
                        fixAddr.receiverCityName = srcDTO.receiverProvinceName
                        fixAddr.receiverDistrictName = srcDTO.receiverCityName
                    }
                    srcDTO.receiverDistrictName?.let {
                        if(it.isBlank()) fixAddr.receiverDistrictName = srcDTO.receiverProvinceName
                    }
                    if (srcDTO.senderDistrictName == null) {
                        fixAddr.senderCityName = srcDTO.senderProvinceName
                        fixAddr.senderDistrictName = srcDTO.senderCityName
                    }
                    srcDTO.senderDistrictName?.let {
                        if(it.isBlank()) fixAddr.senderDistrictName = srcDTO.senderProvinceName
                    }
                }
            }
            // With a null addressInfoDTO this stays null, and the templates below render the
            // literal text "null null".
            item.addressInfoDTO = fixAddr
            this.commoditySupply = item
            setEndAddress("${item.addressInfoDTO?.senderCityName} ${item.addressInfoDTO?.senderDistrictName}")
            setStartAddress("${item.addressInfoDTO?.receiverCityName} ${item.addressInfoDTO?.receiverDistrictName}")
            // Both branches set the visibility explicitly, so a recycled row never keeps an
            // earlier item's price state.
            if(item.appShowPrice == 0){
                priceLayout?.visibility = View.GONE
            }else{
                priceLayout?.visibility = View.VISIBLE
                symbolCoinText.text = item.pricePlanDTO?.run {
                    // Type 0 shows the unit price and type 1 the total, both converted from cents.
                    // Any other type shows the bargain text. A null price plan shows no text.
                    when(pricePlanType){
                        0 -> "${centToYuan(transportPrice)}${priceUnitTypeStr.replace("元" , "")}"
                        1 -> "${centToYuan(totalTransportPrice)}${priceUnitTypeStr.replace("元" , "")}"
                        else -> context.getString(R.string.phone_bargain)
                    }

                }
            }
            // A null or empty routeName hides the view; setting visibility in both branches again
            // guards recycled rows.
            if(!TextUtils.isEmpty(item.routeName)){
                routeNameText?.setText(item.routeName)
                routeNameText?.visibility = View.VISIBLE
            }else{
                routeNameText?.visibility = View.GONE
            }

            // Applies the binding changes immediately instead of on the next frame, so the row is
            // laid out with this item's values.
            executePendingBindings()
        }

    }

    /**
     * A null distance or exactly 0.0 gives an empty string. Otherwise the text is the distance
     * label, then metersToKilometers(12500.0) for a value of 12500.0, then the km label.
     */
    private fun formatDistance(sourceDistance:Double?) = sourceDistance?.takeIf { it != 0.0 }?.let {
        context.getString(R.string.distance) + metersToKilometers(it) + context.getString(R.string.km)
    } ?: kotlin.run {
        ""
    }

    /**
     * A null cargo info or a null or empty actualWeight gives "-". Units 1 and 2 convert from
     * grams and need actualWeight to parse as a Long, or toLong throws NumberFormatException. Unit
     * 0 and any other unit show the raw string.
     */
    private fun formatCargoWeight(cargoInfo: GoodsInfoDTO?) = cargoInfo?.let {
        if (cargoInfo.actualWeight.isNullOrEmpty()) return@let "-"
        val unit = cargoInfo.weightUnit
        val weightStr = when (unit) {
            0 -> cargoInfo.actualWeight.toString()
            1 -> gramsToTon(cargoInfo.actualWeight!!.toLong())
            2 -> gramsToKilograms(cargoInfo.actualWeight!!.toLong())
            else -> cargoInfo.actualWeight.toString()
        }
        return@let context.getString(R.string.surplus) + weightStr + cargoInfo.weightUnitStr
    } ?: kotlin.run {
        "-"
    }
}
