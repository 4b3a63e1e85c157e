/*
 * Binds waybill rows in a list, turning each WayBillData's numeric transport status and discard
 * flag into display text, colours and a received flag before handing the item to the data-binding
 * layout. The lookup maps are keyed by the first four values of an integer resource array. That
 * array and the status-name array need at least four entries, and the sign-up-name array at least
 * four, or construction throws. A discard status of 1 overrides every status-based choice except
 * the sign-up text. convert also rewrites the item's address names so that missing district levels
 * fall back to the level above.
 */
package com.zenvetra.driver.module.home.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.binding.ItemWayBillManagerBinding
import com.zenvetra.khy.module.resource.response.waybill.WayBillData

/**
 * 运单适配器
 */
class WayBillAdapter(mContext: Context) :
    BaseQuickAdapter<WayBillData, BaseDataBindingHolder<ItemWayBillManagerBinding>>(R.layout.item_way_bill_manager) {

    /**
     * 运单状态值
     */
    private val statusCodes = mContext.resources.getIntArray(R.array.thirty_to_sixty)

    /**
     * 运单状态名称
     */
    private val statusNames = mContext.resources.getStringArray(R.array.transport_bill_status)

    /**
     * 签收状态名称
     */
    private val signUpStatusNames =
        mContext.resources.getStringArray(R.array.transport_bill_sign_up_status)

    /**
     * 运单状态文字
     */
    private val statusTextMap = mutableMapOf(
        statusCodes[0] to statusNames[0],
        statusCodes[1] to statusNames[1],
        statusCodes[2] to statusNames[2],
        statusCodes[3] to statusNames[3]
    )

    /**
     * 运单状态背景色
     */
    private val backgroundColorMap = mutableMapOf(
        statusCodes[0] to R.color.color_orange,
        statusCodes[1] to R.color.color_green,
        statusCodes[2] to R.color.dusty_gray,
        statusCodes[3] to R.color.dusty_gray
    )

    /**
     * 签收状态文字
     */
    private val signUpStatusTextMap = mutableMapOf(
        statusCodes[0] to signUpStatusNames[1],
        statusCodes[1] to signUpStatusNames[2],
        statusCodes[2] to signUpStatusNames[3],
        statusCodes[3] to signUpStatusNames[3]
    )

    /**
     * 运单状态文字颜色
     */
    private val textColorMap = mutableMapOf(
        statusCodes[0] to R.color.color_orange,
        statusCodes[1] to R.color.color_green,
        statusCodes[2] to R.color.white,
        statusCodes[3] to R.color.white
    )

    /**
     * Index into statusCodes; the value stored there is the lowest transportBillStatus that
     * isReceived counts as received, compared numerically rather than looked up.
     */
    private val receivedIndex = 2

    /**
     * 已抛弃状态
     */
    private val discardedStatus = 1

    /**
     * 获取签收状态文字
     */
    private fun getSignUpStatusText(transportBillStatus: Int): String {
        // Ignores the discard flag, so a discarded waybill still shows the sign-up text of its
        // status; the mapping is shifted, with codes 2 and 3 sharing the fourth name and the first
        // name unused. Unknown statuses give an empty string.
        return signUpStatusTextMap[transportBillStatus] ?: ""
    }

    /**
     * 获取背景色
     */
    private fun getBackgroundColor(item: WayBillData): Int {
        // A discardStatus of 1 wins over any transport status; unmapped statuses fall back to the
        // same grey.
        if (item.discardStatus == discardedStatus) return R.color.grey_400
        return backgroundColorMap[item.transportBillStatus] ?: R.color.grey_400
    }

    /**
     * 获取状态文字
     */
    private fun getStatusText(item: WayBillData): String {
        // Discarded rows show the discard string instead of a mapped name; unmapped statuses show
        // nothing.
        if (item.discardStatus == discardedStatus) return context.getString(R.string.discard)
        return statusTextMap[item.transportBillStatus] ?: ""
    }

    /**
     * 是否已接单
     */
    private fun isReceived(item: WayBillData): Boolean {
        // Any status at or above statusCodes[2] counts as received, including values absent from
        // the maps; discarded waybills always count as received.
        return if (item.discardStatus == discardedStatus) true
        else item.transportBillStatus >= statusCodes[receivedIndex]
    }

    /**
     * 获取文本颜色
     */
    private fun getTextColor(item: WayBillData): Int {
        // Discarded and unmapped statuses both get white text, like the last two mapped statuses.
        if (item.discardStatus == discardedStatus) return R.color.white
        return textColorMap[item.transportBillStatus] ?: R.color.white
    }

    init {
        // Registers the pick-up view so the adapter's child-click listener receives taps on it.
        addChildClickViewIds(R.id.txt_pick_up_order)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemWayBillManagerBinding>, item: WayBillData) {
        holder.dataBinding?.apply {
            // Derived fields are written onto the WayBillData itself, so anything else holding
            // this item sees them too.
            item.transportBillStatusStr = getStatusText(item) //运单状态
            item.transportBillSignUpStatusStr =
                getSignUpStatusText(item.transportBillStatus) //签收状态
            item.transportBillStatusColor = getBackgroundColor(item) //背景色
            item.hadReceived = isReceived(item) //是否已接单
            item.hasNotReceived = !item.hadReceived
            // The DTO is copied, adjusted and stored back on the item, so a later bind of the same
            // item reads the already adjusted names.
            val copy = item.addressInfoDTO?.let {
                it.copy().also { dto ->
                    if (it.receiverDistrictName == null) {
                        dto.receiverCityName = it.receiverProvinceName
                        dto.receiverDistrictName = it.receiverCityName
                    }
                    // A blank but non-null district keeps the city and replaces only the district
                    // with the province.
                    if (it.receiverDistrictName?.isBlank() == true) {
                        dto.receiverDistrictName = it.receiverProvinceName
                    }
                    // The same two fallbacks are applied to the sender side.
                    if (it.senderDistrictName == null) {
                        dto.senderCityName = it.senderProvinceName
                        dto.senderDistrictName = it.senderCityName
                    }
                    if (it.senderDistrictName?.isBlank() == true) {
                        dto.senderDistrictName = it.senderProvinceName
                    }
                }
            }
            item.addressInfoDTO = copy
            setWaybill(item)
        }
        // The order-note slot gets the sender's city and district and the order-time slot the
        // receiver's, both read from the adjusted DTO.
        holder.dataBinding
            ?.setOrderNote("${item.addressInfoDTO?.senderCityName} ${item.addressInfoDTO?.senderDistrictName}")
        holder.dataBinding
            ?.setOrderTime("${item.addressInfoDTO?.receiverCityName} ${item.addressInfoDTO?.receiverDistrictName}")
        holder.dataBinding?.apply { tvOrderNum?.text = "运单号: ${item.transportBillNumber}" }
        holder.dataBinding?.apply { stvSignStatus?.F0(holder.itemView.resources.getColor(getTextColor(item))) }
        // The price block shows for any nonzero appShowPrice and is removed from layout when it is
        // 0.
        holder.dataBinding?.apply { clPrice?.visibility = if (item.appShowPrice != 0) View.VISIBLE else View.GONE }
        // Applies pending binding changes now rather than on the next frame, so the recycled row
        // is laid out with this item's values.
        holder.dataBinding?.executePendingBindings()
    }
}
