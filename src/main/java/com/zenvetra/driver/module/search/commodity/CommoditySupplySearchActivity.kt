/*
 * Backs the commodity supply search screen: searchCommodities remembers the last non-zero
 * coordinates and loads shipping bills into commoditySupplyList, which the list reads through the
 * two click listeners. Phone clicks dial the sender of the tapped row. Accept clicks first check
 * driver and car certification, and post a popup request to popupData when either is missing. An
 * accepted row then runs a chain of repository checks, each started only from the previous one's
 * success callback. The chain ends in the commodity info web page, a toast, or an account-check
 * popup.
 */
package com.zenvetra.driver.module.search.commodity

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.PhoneDialer
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.search.R
import com.zenvetra.khy.module.resource.dialog.CheckAccountPopup
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ChildClickListener
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.model.BasePopupData
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

class CommoditySupplySearchActivity : ResourceViewModel() {

    /**
     * Replaced wholesale by each successful fetch; the phone handler also reads rows from it.
     */
    public val commoditySupplyList = MutableLiveData<List<CommoditySupplyData>>()

    public val detailClickListener: ItemClickListener<CommoditySupplyData> = CommoditySupplyDetailClick()
    /**
     * Last coordinates where either value was non-zero; a later search passing 0.0, 0.0 reuses
     * them.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Carries the message and a target key, "driver_auth" or "my_car", for the UI to show instead
     * of accepting the order.
     */
    val popupData = MutableLiveData<BasePopupData>()

    val viewClickListener: ChildClickListener<CommoditySupplyData> =
        object : ChildClickListener<CommoditySupplyData>() {
            override fun onChildClick(
                viewId: Int,
                list: List<CommoditySupplyData>,
                position: Int
            ) {
                when (viewId) {
                    // 拨打电话
                    R.id.img_phone -> {
                        // This reads the row from commoditySupplyList rather than the list
                        // argument. The result is null when the LiveData is empty or the row has
                        // no addressInfoDTO, and is passed to dial as is.
                        val senderPhone =
                            commoditySupplyList.value?.get(position)?.addressInfoDTO?.senderPhone
                        PhoneDialer.dial(senderPhone)
                    }
                    // 接单
                    R.id.txt_pick_up_order -> {
                        // The driver check runs first, so a driver missing both certifications
                        // sees only the driver popup. Zero and negative counts both fail.
                        if (UserInfoStore.getDriverId() <= 0) {
                            popupData.value = BasePopupData(
                                getString(R.string.driver_certification_fail_accept_order),
                                "driver_auth"
                            )
                        } else if (UserInfoStore.getDriverCarNum() <= 0) {
                            popupData.value = BasePopupData(
                                getString(R.string.driver_car_certification_fail_accept_order),
                                "my_car"
                            )
                        } else {
                            //查找订单是否被其他司机抢单
                            acceptOrder(list[position])
                        }
                    }
                }
            }
        }

    /**
     * A true result from checkShippingBill means the bill is already taken, which only shows a
     * toast.
     */
    private fun acceptOrder(accept: CommoditySupplyData) {
        requestWithDefaultHandlers(
            requestBlock = {
                repository.checkShippingBill(accept.id)
            },
            onSuccess = { result ->
                if (!result) {
                    // A non-empty payeeId skips both tax source checks and opens the bill
                    // directly.
                    val payeeId = accept.carrierInfoDTO?.payeeId
                    if (payeeId != null && payeeId.isNotEmpty()) {
                        openCommodityDetail(accept.id)
                    } else {
                        checkOrderPrecondition(accept)
                    }
                } else {
                    ToastUtils.showCenterToast(getString(R.string.can_not_get_order_again))
                }
            }
        )
    }

    private fun checkOrderPrecondition(accept: CommoditySupplyData) {
        // driverId and idCard are null when no login data is stored, and are passed through
        // unchanged to both verification requests.
        val userLoginData = UserInfoStore.getUserLoginData()
        val driverId = userLoginData?.driverId
        val idCard = userLoginData?.idCard
        val taxSourceId = accept.taxSourceId
        requestWithDefaultHandlers(
            requestBlock = {
                repository.verifyDriverTaxSource(driverId, idCard, taxSourceId)
            },
            onSuccess = {
                if (it) {
                    openCommodityDetail(accept.id)
                } else {
                    // Only a failed tax source check falls back to the broader driver info check.
                    checkAccountAndOpenBill(driverId, idCard, taxSourceId, accept.id)
                }
            }
        )
    }

    private fun checkAccountAndOpenBill(
        driverId: Long?,
        idCard: String?,
        taxSourceId: Long?,
        shippingBillId: Long
    ) {
        requestWithDefaultHandlers(
            requestBlock = {
                repository.checkDriverInfo(driverId, idCard, taxSourceId)
            },
            onSuccess = { result ->
                if (result) {
                    openCommodityDetail(shippingBillId)
                } else {
                    // When the account check also fails, the popup is shown and the bill is not
                    // opened.
                    // A popup needs an activity (the application context has no window)
                    ActivityStack.getTopActivity()?.let { CheckAccountPopup(it).showPopupWindow() }
                }
            }
        )
    }

    /**
     * For example, shippingId 42 is sent as "42". The page key differs from the one used by the
     * detail click listener.
     */
    private fun openCommodityDetail(shippingId: Long) {
        val bundle = Bundle()
        bundle.putString("id", shippingId.toString())
        bundle.putString(
            "transportBillOperateSource",
            "5"
        )
        WebUrls.jumpWebPage("commodity_supply_info", bundle)
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        // Other ids get only the base class handling.
        if (id == R.id.txt_cancel) {
            this.finish()
        }
    }

    /**
     * 搜索结果
     * @param latitude 纬度
     * @param longitude 经度
     * @param keyword 关键词
     */
    public fun searchCommodities(
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        projectId: Long? = 0,
        keyword: String = ""
    ) {
        // For example, (0.0, 0.0) keeps the stored pair, while (31.2, 0.0) overwrites both, so the
        // stored longitude becomes 0.0.
        if (longitude != 0.0 || latitude != 0.0) {
            this.latitude = latitude
            this.longitude = longitude
        }
        // The keyword is sent as the search param; the address filters stay empty.
        fetchCommodityList(this.latitude, this.longitude, keyword, projectId)
    }


    /**
     * 获取货份列表
     */
    private fun fetchCommodityList(
        latitude: Double,
        longitude: Double,
        address: String = "",
        projectId: Long? = 0
    ) {
        // The refresh indicator is stopped in onCompletion, separately from onSuccess, which alone
        // replaces the list. All six sender and receiver region filters are sent as empty strings.
        requestWithDefaultHandlers(
            requestBlock = {
                repository.getShippingBillList(
                    userLat = latitude,
                    userLng = longitude,
                    param = address,
                    projectId = projectId,
                    senderProvince = "",
                    senderCity = "",
                    senderDistrict = "",
                    receiverProvince = "",
                    receiverCity = "",
                    receiverDistrict = ""

                )
            },
            onCompletion = {
                this.stopRefreshLoad()
            },
            onSuccess = { result ->
                commoditySupplyList.value = result
            }
        )
    }


}
