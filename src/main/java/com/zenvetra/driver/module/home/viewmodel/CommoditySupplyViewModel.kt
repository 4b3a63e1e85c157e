/*
 * Backs a list of available shipments. refreshData loads the list around the last known
 * coordinates, and also fetches the audited vehicles whose count goes into carCount. Taps on
 * buttons inside a row go through listAdapter, which either dials the sender or starts taking the
 * order. Taking an order runs a chain of server checks: already taken, payee present, tax source,
 * then driver info. The chain ends on a web detail page, a toast or a popup. Most popups are
 * published through popupData for an observer, but the account popup is shown directly. carCount
 * starts at 0, so order taking asks for a car until an audit count has loaded.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.driver.common.util.PhoneDialer
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.repository.DriverRepository
import com.zenvetra.khy.module.resource.dialog.CheckAccountPopup
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.ChildClickListener
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.model.BasePopupData
import com.zenvetra.khy.module.resource.response.RegionData
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData

open class CommoditySupplyViewModel : BaseViewModel() {

    // 运单列表
    val shippingBillList = MutableLiveData<List<CommoditySupplyData>>()

    /**
     * Carries a message and a target key for an observer to show. The key is driver_auth,
     * driver_auth_result or my_car, and this class only sets it.
     */
    val popupData = MutableLiveData<BasePopupData>()

    // 地址列表
    val regionList = MutableLiveData<List<RegionData>>()

    /**
     * Handles a tap on the row itself, separately from listAdapter, which handles views inside the
     * row.
     */
    val detailAdapter: ItemClickListener<CommoditySupplyData> = CommoditySupplyDetailClick()

    /**
     * The repository is created on first use.
     */
    private val repository by lazy { DriverRepository() }

    /**
     * Holds the size of the last audit-status result. While it is zero or less, a tap on the
     * accept button publishes the my_car popup instead of calling acceptOrder.
     */
    var carCount: Int = 0

    val listAdapter: ChildClickListener<CommoditySupplyData> =
            object : ChildClickListener<CommoditySupplyData>() {
                override fun onChildClick(viewId: Int, list: List<CommoditySupplyData>, position: Int) {
                    if (viewId == R.id.img_phone) {
                        // The number is read from shippingBillList.value, not from list. A null
                        // list, row or address info yields a null number, which is still passed to
                        // the dialer.
                        val senderPhone = shippingBillList.value?.get(position)?.addressInfoDTO?.senderPhone
                        PhoneDialer.dial(senderPhone)

                    } else if (viewId == R.id.txt_pick_up_order) { // 抢单
                        // A driver id of zero or less means there is no driver profile, and with
                        // no login data the tap does nothing. authStatus 0 or 1 publishes the
                        // driver_auth key, and any other value publishes driver_auth_result.
                        if (UserInfoStore.getDriverId() <= 0) {
                            UserInfoStore.getUserLoginData()?.let {
                                if (it.authStatus == 0 || it.authStatus == 1) {
                                    popupData.value = BasePopupData(getString(R.string.driver_certification_fail_accept_order), "driver_auth")
                                } else {
                                    popupData.value = BasePopupData(getString(R.string.driver_certification_fail_accept_order), "driver_auth_result")
                                }
                            }
                        } else {
                            if(carCount <= 0 ){
                                popupData.value = BasePopupData(getString(R.string.driver_car_not_cert_for_accept_order), "my_car")
                            }else {
                                acceptOrder(list[position])
                            }
                        }
                    }
                }
            }

    /**
     * This is the last check in the chain. True opens the detail page, and false shows the account
     * popup over the top activity, or nothing if there is none.
     */
    private fun verifyAccountAndAccept(driverId: Long?, idCard: String?, taxSourceId: Long?, shippingBillId: Long) {
        requestWithDefaultHandlers({
            repository.checkDriverInfo(driverId, idCard, taxSourceId)
        }, { flag ->
            if (flag) openDetailPage(shippingBillId)
            // The popup needs an activity window, so it is shown over the current activity.
            else ActivityStack.getTopActivity()?.let { CheckAccountPopup(it).showPopupWindow() }
        })
    }

    /**
     * This is the first server check. True means the bill cannot be taken again, so only a toast
     * appears. Otherwise a non-empty payeeId goes straight to the detail page, and a null or empty
     * one continues to grabOrder.
     */
    private fun acceptOrder(data: CommoditySupplyData) {
        requestWithDefaultHandlers({
            repository.checkShippingBill(data.id)
        }, { flag ->
            if (flag) ToastUtils.showCenterToast(getString(R.string.can_not_get_order_again))
            else {
                if (data.carrierInfoDTO?.payeeId != null && data.carrierInfoDTO?.payeeId!!.isNotEmpty()) {
                    openDetailPage(data.id)
                } else grabOrder(data)
            }
        })
    }

    /**
     * Checks the bill's tax source using the logged-in driver id and id card, both null when there
     * is no login data. True opens the detail page, and false passes the same values to
     * verifyAccountAndAccept.
     */
    private fun grabOrder(data: CommoditySupplyData) {
        val loginUserInfo = UserInfoStore.getUserLoginData()
        val driverId = loginUserInfo?.driverId
        val idCard = loginUserInfo?.idCard
        val taxSourceId = data.taxSourceId

        requestWithDefaultHandlers({
            repository.verifyDriverTaxSource(driverId, idCard, taxSourceId)
        }, { flag ->
            if (flag) openDetailPage(data.id)
            else verifyAccountAndAccept(driverId, idCard, taxSourceId, data.id)
        })
    }

    // 经纬度
    private var latitude: Double = 0.0
    /**
     * Stores the last coordinates supplied to refreshData. Both start at 0.0 and are sent as they
     * are when no position was ever given.
     */
    private var longitude: Double = 0.0

    /**
     * The loading dialog is shown according to isFirst(). The completion block calls
     * setFirst(false) and stopRefreshLoad(), and it is kept apart from the success block that
     * stores the list.
     */
    private fun getShippingBillList(userLat: Double, userLng: Double, param: String = "", senderProvince: String = "", senderCity: String = "", senderDistrict: String = "", receiverProvince: String = "", receiverCity: String = "", receiverDistrict: String = "") {
        requestWithDefaultHandlers({
            repository.getShippingBillList(userLat, userLng, param, senderProvince = senderProvince, senderCity = senderCity, senderDistrict = senderDistrict, receiverProvince = receiverProvince, receiverCity = receiverCity, receiverDistrict = receiverDistrict)
        }, {
            shippingBillList.value = it
        }, onCompletion = {
            setFirst(false)
            stopRefreshLoad()
        }, isShowDialog = isFirst())
    }

    /**
     * Uses the same bundle keys as CommoditySupplyDetailClick, and every accepting branch of the
     * order chain ends here.
     */
    private fun openDetailPage(shippingBillId: Long) {
        val bundle = Bundle()
        bundle.putString("id", shippingBillId.toString())
        bundle.putString("transportBillOperateSource", "5")
        WebUrls.jumpWebPage("commodity_supply_info", bundle)
    }

    fun loadRegions() {
        requestWithDefaultHandlers({
            repository.getRegionList()
        }, {
            // Nothing else in this class reads regionList; it is only published.
            regionList.value = it
        })
    }

    fun refreshData(userLat: Double = 0.0, userLng: Double = 0.0, param: String = "", senderProvince: String = "", senderCity: String = "", senderDistrict: String = "", receiverProvince: String = "", receiverCity: String = "", receiverDistrict: String = "") {
        //lat和lng 均为默认值时不更新lat和lng
        if (userLng != 0.0 || userLat != 0.0){
            // If either coordinate is non-zero, both are replaced. For example, refreshData(30.5,
            // 0.0) stores 30.5 and 0.0, while refreshData() keeps the previous pair.
            latitude = userLat
            longitude = userLng
        }
        getShippingBillList(latitude, longitude, param, senderProvince, senderCity, senderDistrict, receiverProvince, receiverCity, receiverDistrict)
        // Runs on every refresh, so carCount is requested again each time the list is reloaded.
        loadAuditCount()
    }

    private fun loadAuditCount() {
        val loginData = UserInfoStore.getUserLoginData()

        val platformAuditPostpositionState = loginData?.platformAuditPostpositionState
        var pass: Int? = null
        // pass is 2 unless the state is exactly 2. A state of null or 1 gives 2, and a state of 2
        // leaves pass null.
        if (platformAuditPostpositionState == null || platformAuditPostpositionState != 2) {
            pass = 2
        }
        var driverId = loginData?.driverId
        // A missing driverId or one of 0 falls back to the auth driver id. The `!!` below needs a non-null
        // result.
        if (driverId == null || driverId == 0L) {
            driverId = UserInfoStore.getAuthDriverId()
        }
        requestWithDefaultHandlers({
            repository.getAuditStatusList(pass, driverId!!)
        }, {
            // Only the count is kept, and the audit entries themselves are not stored.
            carCount = it.size
        }, isShowDialog = false)
    }
}
