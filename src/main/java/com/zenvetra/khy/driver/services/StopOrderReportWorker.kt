/*
 * Reports a cancelled or stopped transport bill to the location SDK from a background job. doWork
 * reads the bill id, loads the bill detail and then the company's tax source config, and
 * configures and authorizes LocationOpenApiProxy with that config. It then builds one
 * ShippingNoteInfo from the bill's address, fills in its coordinates through fillCoordinates,
 * queryLocation and withToken, calls stop, and records the returned notes in
 * ShippingNoteInfoHelper. The access token is cached on the worker instance, so it is fetched once
 * and reused by every region lookup in the same run.
 */
package com.zenvetra.khy.driver.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.CodeLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@ExperimentalCoroutinesApi
class StopOrderReportWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    /**
     * Created on first use, so a run that fails before any request never builds the repository.
     */
    private val repository by lazy { ResourceRepository() }

    /**
     * An empty string means no token has been fetched yet. withToken assigns it, and queryLocation
     * reads it inside the block that withToken runs.
     */
    @Volatile
    var accessToken: String = ""

    // Runs block once an access token is available, fetching one first if needed.
    @Synchronized
    private fun withToken(block: () -> Unit) {
        if (accessToken.isNotEmpty()) {
            block.invoke()
        } else {
            // runBlocking holds the calling thread, and the @Synchronized lock on this worker,
            // until the token request ends. The block runs only when the request succeeds; on
            // failure it is skipped and only a toast is shown.
            runBlocking(Dispatchers.IO) {
                repository.getOauthToken().apply {
                    if (this.isSuccess()) {
                        accessToken = this.data.access_token!!
                        block.invoke()
                    } else {
                        ToastUtils.showShortToast("gaeaToken code = ${this.biz_code} msg = ${this.biz_message}")
                    }
                }
            }
        }
    }

    /**
     * Turns a region code into a CodeLocation. The callback runs synchronously before this method
     * returns, and only if both the token and the lookup succeed; any failure shows a toast and
     * skips it.
     */
    private fun queryLocation(code: String, block: (CodeLocation) -> Unit) {
        withToken {
            runBlocking(Dispatchers.IO) {
                repository.queryDistrictCode(accessToken, code).apply {
                    if (this.isSuccess()) {
                        block.invoke(this.data)
                    } else {
                        ToastUtils.showShortToast("code2AMapLocation code = ${this.biz_code} msg = ${this.biz_message}")
                    }
                }
            }
        }
    }

    // Resolves start and end coordinates of every note; block runs once all lookups have completed.
    private fun fillCoordinates(info: Array<ShippingNoteInfo>, driverName: String, vehicleNumber: String, block: (Array<ShippingNoteInfo>) -> Unit) {
        // With no stored phone, no note is touched and block is never called.
        val phone = UserInfoStore.getUserPhone()
        if (phone != null) {
            // Each queryLocation call finishes its callback before returning, so the counters move
            // in loop order and block fires only after the last note's end lookup. For one note,
            // the start lookup makes the counts 1 and 0, so nothing fires; the end lookup makes
            // them 1 and 1, so block runs. If any lookup fails, or the array is empty, block is
            // never called.
            var startCount = 0
            var endCount = 0
            val length = info.size
            for (item in info) {
                item.driverName = driverName
                item.vehicleNumber = vehicleNumber
                queryLocation(item.startCountrySubdivisionCode) { location ->
                    startCount += 1
                    // A missing district latitude or longitude leaves the matching coordinate
                    // null.
                    item.startLatitude = location.amap_district_lat?.toDouble()
                    item.startLongitude = location.amap_district_lng?.toDouble()
                    if (startCount == length && endCount == length) {
                        block(info)
                    }
                }
                queryLocation(item.endCountrySubdivisionCode) { location ->
                    endCount += 1
                    item.endLatitude = location.amap_district_lat?.toDouble()
                    item.endLongitude = location.amap_district_lng?.toDouble()
                    if (startCount == length && endCount == length) {
                        block(info)
                    }
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // A missing or empty bill id fails the job without a retry.
            val id = inputData.getString("transportBillId") ?: ""
            if (id.isEmpty()) {
                return Result.failure()
            }
            val billDetailData = withContext(Dispatchers.IO) {
                repository.getTransportBillDetail(id)
            }
            if (billDetailData.isSuccess()) {
                val billDetail = billDetailData.data
                // Any exception from this step or a later one is caught at the end of doWork and
                // becomes a failure.
                val corpId = billDetail.companyId.toLong()
                val taxSourceConfig = withContext(Dispatchers.IO) {
                    repository.getTaxSourceConfig(corpId)
                }
                if (taxSourceConfig.isSuccess()) {
                    val taxSourceConfigData = taxSourceConfig.data
                    // The proxy must be configured with the company's app id, app code and
                    // exchange code before authorize is called.
                    LocationOpenApiProxy.configure(taxSourceConfigData.androidAppId, taxSourceConfigData.androidAppCode, taxSourceConfigData.exchangeCode, "release")
                    val authorizeResult = LocationOpenApiProxy.authorize(applicationContext)
                    if (authorizeResult is ApiResult.Success) {
                        val addressInfo = billDetail.addressInfoDTO
                        // Most precise non-blank region of the sender address.
                        val startSubdivisionCode = if (addressInfo != null) {
                            if (addressInfo.senderDistrict?.isNotBlank() == true) {
                                addressInfo.senderDistrict!!
                            } else if (addressInfo.senderCity?.isNotBlank() == true) {
                                addressInfo.senderCity!!
                            } else if (addressInfo.senderProvince?.isNotBlank() == true) {
                                addressInfo.senderProvince!!
                            } else {
                                ""
                            }
                        } else {
                            // null means the bill has no address info at all, while "" means the
                            // address exists but all three levels are blank. For example, with a
                            // blank district and a city of "X", the start code is "X".
                            null
                        }
                        // Most precise non-blank region of the receiver address.
                        val endSubdivisionCode = if (addressInfo != null) {
                            if (addressInfo.receiverDistrict?.isNotBlank() == true) {
                                addressInfo.receiverDistrict!!
                            } else if (addressInfo.receiverCity?.isNotBlank() == true) {
                                addressInfo.receiverCity!!
                            } else if (addressInfo.receiverProvince?.isNotBlank() == true) {
                                addressInfo.receiverProvince!!
                            } else {
                                ""
                            }
                        } else {
                            null
                        }
                        // Exactly one note is reported per bill.
                        val shippingNote = ShippingNoteInfo().apply {
                            shippingNoteNumber = billDetail.transportBillNumber
                            serialNumber = "0000"
                            startCountrySubdivisionCode = startSubdivisionCode
                            startLocationText = addressInfo?.senderLocation
                            endCountrySubdivisionCode = endSubdivisionCode
                            endLocationText = addressInfo?.receiverLocation
                        }
                        val info = arrayOf(shippingNote)
                        val vehicleNumber = billDetail.carrierInfoDTO.carLicensePlate
                        val driverName = billDetail.carrierInfoDTO.driverName
                        val phone = UserInfoStore.getUserPhone()
                        val desc = "[01]货主临时改变收货位置或取消运单"
                        // Set only inside the completion callback, so it shows whether every
                        // coordinate lookup succeeded.
                        var stopCalled = false
                        if (phone != null) {
                            fillCoordinates(info, driverName, vehicleNumber) {
                                stopCalled = true
                                // Runs stop on the main dispatcher while blocking this worker
                                // thread until it returns, so the stopCalled check below sees the
                                // outcome.
                                runBlocking(Dispatchers.Main) {
                                    when (val stopResult = LocationOpenApiProxy.stop(applicationContext, vehicleNumber, driverName, desc, it)) {
                                        is ApiResult.Success -> {
                                            DriverLogger.debugTagged("StopOrderReportWorker", "StopOrderReportWorker::stop::onSuccess")
                                            // Stores the notes returned by stop under the phone,
                                            // driver and vehicle used for the request.
                                            ShippingNoteInfoHelper.stop(phone, driverName, vehicleNumber, stopResult.getShippingNotes())
                                        }

                                        else -> {
                                            // A failed stop result is only logged; the job still
                                            // reaches Result.success.
                                            DriverLogger.debugTagged("StopOrderReportWorker", "StopOrderReportWorker::stopShippingInfo::onFailure，errorCode = ${stopResult?.code},errorMsg = ${stopResult?.message},companyId = $corpId")
                                        }
                                    }
                                }
                            }
                            // A failed token or location lookup leaves the flag false, so the job
                            // is scheduled to run again.
                            if (!stopCalled) {
                                return Result.retry()
                            }
                        }
                    } else {
                        DriverLogger.debugTagged("StopOrderReportWorker", "auth failed ${authorizeResult?.code} ${authorizeResult?.message}")
                        return Result.failure()
                    }
                } else {
                    return Result.failure()
                }
            } else {
                return Result.failure()
            }
            // Success is also returned when the phone is null.
            Result.success()
        } catch (e: Throwable) {
            // Any throwable, including one from a network call or a non-null assertion, ends the
            // job as a failure with no retry.
            e.printStackTrace()
            Result.failure()
        }
    }
}
