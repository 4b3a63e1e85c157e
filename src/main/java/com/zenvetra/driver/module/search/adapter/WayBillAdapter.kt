/*
 * Binds each waybill record to a data-bound row, turning its numeric transport status and discard
 * flag into status text, sign-up text, colors and a received flag. The constructor reads four
 * status codes and the matching name arrays from resources and builds lookup maps keyed by those
 * codes. The private getters check the discard flag first and otherwise use the maps, with
 * defaults for unknown codes. convert writes the results back onto the record, fills missing
 * district names, and sets the row's address, number, color and price views.
 */
package com.zenvetra.driver.module.search.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.search.R
import com.zenvetra.driver.module.search.binding.ItemSearchWayBillBinding
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

class WayBillAdapter(mContext: Context) : BaseQuickAdapter<WayBillData, BaseDataBindingHolder<ItemSearchWayBillBinding>>(R.layout.item_search_way_bill) {

    /**
     * Status codes read from resources. Positions 0 to 3 key every map below, so this array and
     * statusNames must hold at least four entries, and signUpStatusNames needs indices up to 3, or
     * construction throws ArrayIndexOutOfBoundsException.
     */
    private val thirtyToSixtyValues: IntArray
    private val statusNames: Array<String>
    private val signUpStatusNames: Array<String>
    private val statusTextMap : Map<Int, String>
    private val statusColorMap : Map<Int, Int>
    private val signUpStatusTextMap : Map<Int, String>
    private val textColorMap : Map<Int, Int>
    /**
     * Position in thirtyToSixtyValues of the lowest code counted as received; codes numerically
     * below it are not received.
     */
    private val receivedStatusIndex : Int
    /**
     * The discardStatus value that overrides the status code in isReceived, getStatusText,
     * getTextColor and getStatusColor.
     */
    private val discardedStatus : Int


    init {
        addChildClickViewIds(R.id.txt_pick_up_order)
        thirtyToSixtyValues = mContext.resources.getIntArray(R.array.thirty_to_sixty)
        statusNames = mContext.resources.getStringArray(R.array.transport_bill_status)
        signUpStatusNames = mContext.resources.getStringArray(R.array.transport_bill_sign_up_status)
        statusTextMap = mutableMapOf(
            thirtyToSixtyValues[0] to statusNames[0],
            thirtyToSixtyValues[1] to statusNames[1],
            thirtyToSixtyValues[2] to statusNames[2],
            thirtyToSixtyValues[3] to statusNames[3],
        )
        statusColorMap = mutableMapOf(
            thirtyToSixtyValues[0] to R.color.color_orange,
            thirtyToSixtyValues[1] to R.color.color_green,
            thirtyToSixtyValues[2] to R.color.dusty_gray,
            thirtyToSixtyValues[3] to R.color.dusty_gray,
        )
        // The mapping is shifted by one. The code at position 0 uses sign-up name 1, and positions
        // 2 and 3 share name 3, so sign-up name 0 is never shown.
        signUpStatusTextMap = mutableMapOf(
            thirtyToSixtyValues[0] to signUpStatusNames[1],
            thirtyToSixtyValues[1] to signUpStatusNames[2],
            thirtyToSixtyValues[2] to signUpStatusNames[3],
            thirtyToSixtyValues[3] to signUpStatusNames[3],
        )
        textColorMap = mutableMapOf(
            thirtyToSixtyValues[0] to R.color.color_orange,
            thirtyToSixtyValues[1] to R.color.color_green,
            thirtyToSixtyValues[2] to R.color.white,
            thirtyToSixtyValues[3] to R.color.white,
        )
        receivedStatusIndex = 2
        discardedStatus = 1
    }

    /**
     * Looks only at the status code, so a discarded waybill still gets its code's sign-up text. An
     * unknown code gives an empty string.
     */
    private fun getSignUpStatusText(transportBillStatus: Int): String = signUpStatusTextMap[transportBillStatus] ?: ""

    /**
     * The comparison is numeric, not a map lookup: a code one less than thirtyToSixtyValues[2]
     * yields false, and that value itself or anything larger yields true. A discarded waybill
     * yields true whatever its code.
     */
    private fun isReceived(item: WayBillData): Boolean = when{
        item.discardStatus == discardedStatus -> true
        item.transportBillStatus < thirtyToSixtyValues[receivedStatusIndex]  -> false
        else -> true
    }

    private fun getStatusText(item: WayBillData): String = when{
        item.discardStatus == discardedStatus -> context.getString(R.string.discard)
        else -> statusTextMap[item.transportBillStatus]?:""
    }

    /**
     * Only codes at positions 0 and 1 get a non-white text color. Discarded waybills, positions 2
     * and 3, and unknown codes all fall back to white.
     */
    private fun getTextColor(item: WayBillData): Int = when{
        item.discardStatus == discardedStatus -> R.color.white
        else -> textColorMap[item.transportBillStatus]?:R.color.white
    }

    /**
     * Discarded waybills and codes missing from the map both resolve to grey_400.
     */
    private fun getStatusColor(item: WayBillData): Int = when{
        item.discardStatus == discardedStatus -> R.color.grey_400
        else -> statusColorMap[item.transportBillStatus]?:R.color.grey_400
    }

    override fun convert(holder: BaseDataBindingHolder<ItemSearchWayBillBinding>, item: WayBillData){
        holder.dataBinding?.let { binding ->
            item.transportBillStatusStr = getStatusText(item)
            item.transportBillSignUpStatusStr = getSignUpStatusText(item.transportBillStatus)
            item.transportBillStatusColor = getStatusColor(item)
            item.hadReceived = isReceived(item)
            // Stored as the negation of hadReceived, so after every bind exactly one of the two
            // flags is true.
            item.hasNotReceived = !item.hadReceived
            // Missing or blank district names fall back to the next higher administrative level
            val fixAddr = item.addressInfoDTO?.let { srcDTO ->
                srcDTO.copy().also { fixAddr ->
                    if (srcDTO.receiverDistrictName == null) {
                        fixAddr.receiverCityName = srcDTO.receiverProvinceName
                        fixAddr.receiverDistrictName = srcDTO.receiverCityName
                    }
                    srcDTO.receiverDistrictName?.let {
                        if (it.isBlank()) fixAddr.receiverDistrictName = srcDTO.receiverProvinceName
                    }
                    if (srcDTO.senderDistrictName == null) {
                        fixAddr.senderCityName = srcDTO.senderProvinceName
                        fixAddr.senderDistrictName = srcDTO.senderCityName
                    }
                    srcDTO.senderDistrictName?.let {
                        if (it.isBlank()) fixAddr.senderDistrictName = srcDTO.senderProvinceName
                    }
                }
            }
            // With a null addressInfoDTO this stays null, and both address strings below become
            // "null null".
            item.addressInfoDTO = fixAddr
            binding.wayBill = item
            binding.orderType = "${item.addressInfoDTO?.senderCityName} ${item.addressInfoDTO?.senderDistrictName}"
            binding.orderSource = "${item.addressInfoDTO?.receiverCityName} ${item.addressInfoDTO?.receiverDistrictName}"
            binding.orderNumText?.text = "运单号: ${item.transportBillNumber}"
            binding.signUpStatusText?.let {
                // getTextColor returns a color resource id; getColor resolves it to a color int
                // before the value is passed to F0.
                val acColor = holder.itemView.resources.getColor(getTextColor(item))
                it.F0(acColor)
            }
            // Setting visibility in both cases keeps a recycled row from showing the previous
            // item's price layout state.
            binding.priceLayout?.visibility = if (item.appShowPrice == 0) View.GONE else View.VISIBLE
            binding.executePendingBindings()
        }
    }
}
