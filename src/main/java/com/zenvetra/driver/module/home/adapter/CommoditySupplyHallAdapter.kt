/*
 * Binds each commodity supply record to a data-bound hall row, formatting distance, remaining
 * weight, addresses, price and route name. convert first writes the formatted strings and a
 * gap-filled address copy back into the item. Only then does it call setSupplyData, so the binding
 * sees the prepared values. Taps on the phone icon and the pick-up button reach the library's
 * child click listener through the ids registered in init.
 */
package com.zenvetra.driver.module.home.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.common.router.centToYuan
import com.zenvetra.driver.common.router.gramsToKilograms
import com.zenvetra.driver.common.router.gramsToTon
import com.zenvetra.driver.common.router.metersToKilometers
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ItemCommoditySupplyHallBinding
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.khy.module.resource.response.waybill.GoodsInfoDTO

class CommoditySupplyHallAdapter :
    BaseQuickAdapter<CommoditySupplyData, BaseDataBindingHolder<ItemCommoditySupplyHallBinding>>(
        R.layout.item_commodity_supply_hall
    ) {

    init {
        addChildClickViewIds(R.id.img_phone, R.id.txt_pick_up_order)
    }

    /**
     * A null or exactly 0.0 distance shows "--". Any other meter value is converted with
     * metersToKilometers and wrapped in the distance and km strings.
     */
    private fun formatDistance(distance: Double?): String {
        return if (null != distance && distance != 0.0) {
            "${context.getString(R.string.distance)}${metersToKilometers(distance)}${context.getString(R.string.km)}"
        } else {
            "--"
        }
    }

    /**
     * Returns "-" when the goods info or its actualWeight is null or empty. Unit 1 converts grams
     * to tons, unit 2 converts grams to kilograms, and other units keep the raw text. For units 1
     * and 2, toLong throws NumberFormatException on text such as "1.5".
     */
    private fun formatCargoWeight(goodsInfoDTO: GoodsInfoDTO?): String {
        goodsInfoDTO ?: return "-"
        if (goodsInfoDTO.actualWeight.isNullOrEmpty()) return "-"
        val value = when (goodsInfoDTO.weightUnit) {
            1 -> {
                gramsToTon(goodsInfoDTO.actualWeight!!.toLong())
            }
            2 -> {
                gramsToKilograms(goodsInfoDTO.actualWeight!!.toLong())
            }
            else -> {
                goodsInfoDTO.actualWeight.toString()
            }
        }
        return "${context.getString(R.string.surplus)}${value}${goodsInfoDTO.weightUnitStr}"
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCommoditySupplyHallBinding>,
        item: CommoditySupplyData
    ) {
        holder.dataBinding?.apply {
            // These assignments overwrite fields on the item itself, so each rebind recomputes
            // them from the item's current values.
            item.cargoWeightStr= formatCargoWeight(item.driverShippingBillGoodsVO);
            item.distance = formatDistance(item.addressInfoDTO?.senderDistance)
            // Missing district names are filled from the original address's higher levels.
            item.addressInfoDTO = item.addressInfoDTO?.let { source ->
                source.copy().apply {
                    if (source.receiverDistrictName == null) {
                        receiverCityName = source.receiverProvinceName
                        receiverDistrictName = source.receiverCityName ?: source.receiverProvinceName
                    }
                    if (source.receiverDistrictName?.isBlank() == true) {
                        receiverDistrictName = source.receiverProvinceName
                    }
                    if (source.senderDistrictName == null) {
                        senderCityName = source.senderProvinceName
                        senderDistrictName = source.senderCityName ?: source.senderProvinceName
                    }
                    if (source.senderDistrictName?.isBlank() == true) {
                        senderDistrictName = source.senderProvinceName
                    }
                }
            }

            setSupplyData(item)
        }
        // The string template renders a null addressInfoDTO or a null name as the text "null".
        holder.dataBinding?.setTimeValue("${item.addressInfoDTO?.senderCityName} ${item.addressInfoDTO?.senderDistrictName}")
        holder.dataBinding?.setSendAddress("${item.addressInfoDTO?.receiverCityName} ${item.addressInfoDTO?.receiverDistrictName}")
        if (item.appShowPrice != 0) {
            holder.dataBinding?.priceLayout?.visibility = View.VISIBLE
            var totalTransportPrice: String? = null
            // Type 0 uses transportPrice and type 1 uses totalTransportPrice, both passed through
            // centToYuan with 元 stripped from the unit text. Other types show the phone bargain
            // string, and a missing plan passes null to setReceiveAddress.
            item.pricePlanDTO?.let { pricePlan ->
                totalTransportPrice = when (pricePlan.pricePlanType) {
                    0 -> "${centToYuan(pricePlan.transportPrice)}${
                        pricePlan.priceUnitTypeStr.replace(
                            "元",
                            ""
                        )
                    }"
                    1 -> "${centToYuan(pricePlan.totalTransportPrice)}${
                        pricePlan.priceUnitTypeStr.replace(
                            "元",
                            ""
                        )
                    }"
                    else -> context.getString(R.string.phone_bargain)
                }
            }
            holder.dataBinding?.setReceiveAddress(totalTransportPrice)
        } else {
            holder.dataBinding?.priceLayout?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.routeName)) {
            holder.dataBinding?.routeNameView?.text = item.routeName
            holder.dataBinding?.routeNameView?.visibility = View.VISIBLE
        } else {
            holder.dataBinding?.routeNameView?.visibility = View.GONE
        }
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // briefly shows the previous item's data.
        holder.dataBinding?.executePendingBindings()
    }


}
