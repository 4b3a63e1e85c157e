/*
 * Fetches the driver's waybills and restarts location tracking for any that are not yet recorded
 * on the device. The flow is loadWayBills, then loadTaxSourceConfig, then LocationOpenApiProxy
 * configure and authorize. For each new waybill it builds a ShippingNoteInfo and passes it to
 * locateShippingNotes, which turns district codes into coordinates through loadCodeLocation and
 * runWithToken. It then calls LocationOpenApiProxy.restart, records the notes with
 * ShippingNoteInfoHelper and starts the AlarmHelper alarm. The OAuth accessToken is cached in the
 * instance and shared by every district lookup. The class also publishes the empty-data result and
 * refreshes the stored driver login info.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.model.EmptyData
import com.zenvetra.driver.common.response.ApiPagerResponse
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.module.home.repository.DriverRepository
import com.zenvetra.driver.module.home.model.IndexActionData
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.model.ShippingInfoData
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.response.CodeLocation
import com.zenvetra.khy.module.resource.response.waybill.WayBillData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ResourceViewModel() {

    val indexAction = MutableLiveData<IndexActionData>()

    val emptyResult = MutableLiveData<EmptyData>()

    /**
     * Created lazily on first use; every request in this class, including the token and district
     * lookups, goes through this DriverRepository.
     */
    override val repository: DriverRepository by lazy {
        DriverRepository()
    }

    /**
     * An empty string means no token has been obtained yet. Once runWithToken stores a token, it
     * is reused for every later district lookup and is never cleared in this class. The field is
     * volatile so a write from one request callback is seen by other threads.
     */
    @Volatile
    var accessToken = ""

    /**
     * Resolves one subdivision code to a CodeLocation, getting a token first if needed. On failure
     * it only shows a toast with the error code, message and log, and block is never called, so a
     * caller waiting on a count of successes will not complete.
     */
    private fun loadCodeLocation(code: String, block: (CodeLocation) -> Unit) {
        runWithToken {
            requestWithDefaultHandlers(requestBlock = {
                repository.queryDistrictCode(accessToken, code)
            }, onSuccess = {
                block(it)
            }, onError = {
                ToastUtils.showShortToast("${it.errCode} ${it.errorMsg} ${it.errorLog}")
            }, isShowDialog = false)
        }
    }

    /**
     * 已有token时直接执行，否则先获取token再执行
     */
    @Synchronized
    private fun runWithToken(block: () -> Unit) {
        // When a token is cached, block runs right away with no network call.
        if (accessToken.isNotEmpty()) {
            block()
        } else {
            // With no token, block runs only after getOauthToken succeeds and access_token, which
            // is asserted non-null, has been stored. If the request fails, a toast is shown and
            // block is dropped.
            requestWithDefaultHandlers(requestBlock = {
                repository.getOauthToken()
            }, onSuccess = {
                accessToken = it.access_token!!
                block()
            }, onError = {
                ToastUtils.showShortToast("${it.errCode} ${it.errorMsg} ${it.errorLog}")
            }, isShowDialog = false)
        }
    }

    /**
     * No onError is passed here, so failures get only the handling that requestWithDefaultHandlers
     * applies by default; on success the result is posted to emptyResult.
     */
    fun loadEmptyData() {
        requestWithDefaultHandlers(requestBlock = {
            repository.getEmptyResult()
        }, onSuccess = {
            emptyResult.value = it
        }, isShowDialog = false)
    }


    /**
     * Fills the driver name and plate into each note, then starts two lookups per note, one for
     * the start code and one for the end code, counting successes separately. block(info) fires
     * only when both counters reach info.size. For example, two notes issue four lookups, and
     * whichever success lands fourth triggers block. If the array is empty, the user phone is null
     * or any lookup fails, block is never called.
     */
    fun locateShippingNotes(
        info: Array<ShippingNoteInfo>,
        shippingInfoData: ShippingInfoData,
        block: (Array<ShippingNoteInfo>) -> Unit
    ) {
        // A null plate or driver name becomes an empty string before being written into the notes.
        val vehicleNumber = shippingInfoData.vehicleNumber.orEmpty()
        val driverName = shippingInfoData.driverName.orEmpty()
        val userPhone = UserInfoStore.getUserPhone()
        // The phone number is used only as a gate here; without a stored phone no lookup is made.
        if (userPhone != null) {
            val size = info.size
            var startCount = 0
            var endCount = 0
            for (item in info) {
                item.driverName = driverName
                item.vehicleNumber = vehicleNumber
                val startCountrySubdivisionCode = item.startCountrySubdivisionCode
                loadCodeLocation(startCountrySubdivisionCode) {
                    startCount++
                    item.startLatitude = it.amap_district_lat?.toDouble()
                    item.startLongitude = it.amap_district_lng?.toDouble()
                    // Both counters are checked in both callbacks because the start and end
                    // lookups can finish in any order, and only the last one to finish may hand
                    // the array on.
                    if (startCount == size && endCount == size) {
                        block(info)
                    }
                }
                val endCountrySubdivisionCode = item.endCountrySubdivisionCode
                loadCodeLocation(endCountrySubdivisionCode) {
                    endCount++
                    item.endLatitude = it.amap_district_lat?.toDouble()
                    item.endLongitude = it.amap_district_lng?.toDouble()
                    if (startCount == size && endCount == size) {
                        block(info)
                    }
                }
            }
        }
    }

    val wayBillPage = MutableLiveData<ApiPagerResponse<WayBillData>>()

    /**
     * 获取运单信息，注册定位，并为本地未记录的运单重新开始定位
     */
    @ExperimentalCoroutinesApi
    fun loadWayBills(activity: Activity) {
        // The loading dialog is shown only on the first load; onCompletion clears the flag so
        // later refreshes run silently.
        val showLoading = isFirst()
        // Only page 1 with up to 50 records, filtered by status 2, is considered, so any waybills
        // beyond those 50 are not restarted.
        requestWithDefaultHandlers(requestBlock = {
            repository.queryRegisterShips(1, 50, "", status = 2)
        }, onCompletion = {
            setFirst(false)
        }, isShowDialog = showLoading, onSuccess = { shipPage ->
            if (shipPage.total > 0) {
                // The SDK is configured with the company of the first record only, even when
                // records belong to different companies.
                val companyId = shipPage.records[0].companyId
                //注册定位
                loadTaxSourceConfig(companyId, { config ->
                    val it = config ?: return@loadTaxSourceConfig
                    LocationOpenApiProxy.configure(
                        it.androidAppId, it.androidAppCode,
                        it.exchangeCode,
                        "release"
                    )
                    viewModelScope.launch {
                        // Authorization must succeed before any waybill is restarted. Any
                        // non-Success result is only logged.
                        when (val auth = LocationOpenApiProxy.authorize(activity)) {
                            is ApiResult.Success -> {
                                // Transport bill numbers already recorded locally are skipped,
                                // which keeps repeated loads from restarting the same waybill.
                                val oldNumbers =
                                    ShippingNoteInfoHelper.fetchShippingNoteNumberList()
                                // Only waybills whose note number (the transport bill number)
                                // is not already in the local shipping-note list are restarted.
                                // Waybills already being tracked are left alone.
                                shipPage.records.forEach { ship ->
                                    if (!oldNumbers.contains(ship.transportBillNumber)) {
                                        val shippingInfo = ShippingInfoData()
                                        shippingInfo.companyId = ship.companyId
                                        // Takes the most specific non-blank sender code, in the
                                        // order district, city, province, and falls back to an
                                        // empty string. For example, with a blank district and
                                        // city "110100", the result is "110100". It is null when
                                        // addressInfoDTO is null.
                                        val startCountrySubdivisionCode =
                                            ship.addressInfoDTO?.let { dto ->
                                                when {
                                                    !dto.senderDistrict.isNullOrBlank() -> dto.senderDistrict!!
                                                    !dto.senderCity.isNullOrBlank() -> dto.senderCity!!
                                                    !dto.senderProvince.isNullOrBlank() -> dto.senderProvince!!
                                                    else -> ""
                                                }
                                            }
                                        val endCountrySubdivisionCode =
                                            ship.addressInfoDTO?.let { dto ->
                                                when {
                                                    !dto.receiverDistrict.isNullOrBlank() -> dto.receiverDistrict!!
                                                    !dto.receiverCity.isNullOrBlank() -> dto.receiverCity!!
                                                    !dto.receiverProvince.isNullOrBlank() -> dto.receiverProvince!!
                                                    else -> ""
                                                }
                                            }
                                        // Each shippingInfo carries exactly one note, so every new
                                        // waybill gets its own lookup and restart call.
                                        shippingInfo.shippingList.add(ShippingNoteInfo().apply {
                                            shippingNoteNumber = ship.transportBillNumber
                                            serialNumber = "0000"
                                            // These let blocks assign the value unchanged,
                                            // including null or an empty string, so a missing code
                                            // still reaches loadCodeLocation.
                                            startCountrySubdivisionCode.let {
                                                this.startCountrySubdivisionCode = it
                                            }
                                            ship.addressInfoDTO?.senderLocation.let {
                                                startLocationText = it
                                            }
                                            endCountrySubdivisionCode.let {
                                                this.endCountrySubdivisionCode = it
                                            }
                                            ship.addressInfoDTO?.receiverLocation.let {
                                                endLocationText = it
                                            }
                                        })
                                        shippingInfo.vehicleNumber = ship.carrierInfoDTO?.carLicensePlate
                                        shippingInfo.driverName = ship.carrierInfoDTO?.driverName
                                        // The phone is read again here because it keys the local
                                        // record written by ShippingNoteInfoHelper.start after the
                                        // restart.
                                        val userPhone = UserInfoStore.getUserPhone()
                                        locateShippingNotes(
                                            shippingInfo.shippingList.toTypedArray(),
                                            shippingInfo
                                        ) {
                                            // The restart runs on the IO dispatcher; it starts
                                            // only after every coordinate lookup for this waybill
                                            // has succeeded.
                                            viewModelScope.launch(Dispatchers.IO) {
                                                val restartResult =
                                                    LocationOpenApiProxy
                                                        .restart(
                                                            activity,
                                                            shippingInfo.vehicleNumber,
                                                            shippingInfo.driverName,
                                                            "[02]换手机",
                                                            it
                                                        )
                                                when (restartResult) {
                                                    is ApiResult.Success -> {
                                                        val shippingNotes =
                                                            restartResult.getShippingNotes()
                                                        // The returned notes are stored under the user's
                                                        // phone, so the next loadWayBills finds their
                                                        // numbers in oldNumbers and skips them.
                                                        if (shippingNotes != null) {
                                                            ShippingNoteInfoHelper.start(
                                                                userPhone,
                                                                shippingNotes
                                                            )
                                                            //定位时间
                                                            if (shippingNotes.isNotEmpty()) {
                                                                // The alarm interval defaults to 1000 and is
                                                                // replaced by each positive note interval in turn,
                                                                // so the last positive one wins. For example,
                                                                // intervals of 0 and 30000 give 30000.
                                                                var interval = 1000L
                                                                shippingNotes.forEach { note ->
                                                                    if (note.interval > 0) {
                                                                        interval = note.interval
                                                                    }
                                                                    Log.d(
                                                                        "StartShippingInfo",
                                                                        "restart $note"
                                                                    )
                                                                }
                                                                AlarmHelper.started = false
                                                                val context =
                                                                    BaseApplication.instance.applicationContext
                                                                AlarmHelper.startAlarm(
                                                                    context,
                                                                    interval
                                                                )
                                                            }
                                                        }
                                                    }
                                                    else -> {
                                                        val errorCode = restartResult?.code
                                                        val errorMsg = restartResult?.message
                                                        // A toast must be shown on the main thread, so the
                                                        // failure toast switches off the IO dispatcher.
                                                        withContext(Dispatchers.Main) {
                                                            ToastUtils.showShortToast("errorCode = $errorCode,errorMsg = $errorMsg")
                                                        }
                                                        DriverLogger.debugTagged(
                                                            tag,
                                                            "$className::restart::onFailure，errorCode = $errorCode,errorMsg = $errorMsg"
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    }


                                }
                            }

                            else -> {
                                DriverLogger.error("auth failed code = ${auth?.code} errorMsg = ${auth?.message}")
                            }
                        }


                    }
                }, {
                    // A failure to load the tax source config is logged and shown to the user, and
                    // no tracking is started.
                    DriverLogger.error("mainViewModel error code = ${it.errCode} errorMsg = ${it.errorMsg}")
                    ToastUtils.showShortToast("${it.errorMsg}")

                })
            }
        })
    }

    /**
     * Saves the fetched driver info first and then passes the caller the login data read back from
     * UserInfoStore rather than the raw response, so onSuccess may receive null.
     */
    fun fetchUserLogin(
        isShowDialog: Boolean = false,
        onSuccess: (UserLoginData?) -> Unit = {}
    ) {
        requestWithDefaultHandlers(isShowDialog = isShowDialog, requestBlock = {
            repository.getDriverInfo()
        }, onSuccess = {
            UserInfoStore.saveDriverBaseInfo(it)
            onSuccess(UserInfoStore.getUserLoginData())
        })
    }


}
