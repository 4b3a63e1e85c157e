/*
 * Keeps the signed-in user's state in one UserLoginData record stored with MmkvStore under
 * "user_login_data". It also exposes URLs, flags and package info from build config, shared
 * preferences and AppInfoUtils. Getters read the record afresh on each call and fall back to 0 or
 * an empty string when none is stored. Writers load the existing record or start a new one,
 * overwrite only their own fields and put it back, so fields set by another writer survive.
 * saveDriverBaseInfo also stores a separate auth driver id, which getAuthDriverId reads.
 */
package com.zenvetra.khy.module.resource.fragment

import android.os.Bundle
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.common.util.SharedPrefUtils
import com.zenvetra.khy.module.resource.model.UserLoginData
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO

object UserInfoStore {

    const val TAG_USER_INFO = "userInfo"

    fun getApiBaseUrl(): String {
        return BaseApplication.buildConfig.httpUrl
    }

    fun getWebBaseUrl(): String {
        return BaseApplication.buildConfig.httpWebUrl
    }

    /**
     * Defaults to true until setFirstEnterApp stores a value.
     */
    fun isFirstEnterApp(): Boolean {
        return SharedPrefUtils.getPreference("firstEnterApp", true) as Boolean
    }

    fun setFirstEnterApp(isFirst: Boolean) {
        SharedPrefUtils.putPreference("firstEnterApp", isFirst)
    }

    fun getAuthDriverId(): Long {
        return MmkvStore.getLong("auth_driver_id", 0L)
    }

    fun getDriverId(): Long {
        val data = getUserLoginData()
        // Returns 0 when nothing is stored or the stored record has no driverId yet.
        return if (data != null) data.driverId ?: 0 else 0
    }

    fun getDriverCarNum(): Int {
        val data = getUserLoginData()
        return if (data != null) data.driverCarNum!! else 0
    }

    fun getAccessToken(): String {
        val data = getUserLoginData()
        return if (data != null) data.access_token else ""
    }

    fun getTokenType(): String {
        val data = getUserLoginData()
        return if (data != null) data.token_type else ""
    }

    fun getUserPhone(): String? {
        val data = getUserLoginData()
        return if (data != null) data.userPhone else ""
    }

    fun getRefreshToken(): String {
        val data = getUserLoginData()
        return if (data != null) data.refresh_token else ""
    }

    /**
     * A null argument changes nothing. Token fields are always replaced, even by null values, and
     * time_stamp is set to the current epoch milliseconds. The stored phone is kept unless the new
     * one is non-blank.
     */
    fun saveLoginData(data: UserLoginData?) {
        if (data == null) {
            return
        }
        var loginData = getUserLoginData()
        if (loginData == null) {
            loginData = UserLoginData()
        }
        loginData.access_token = data.access_token
        loginData.token_type = data.token_type
        loginData.refresh_token = data.refresh_token
        loginData.expires_in = data.expires_in
        loginData.scope = data.scope
        loginData.time_stamp = System.currentTimeMillis()
        if (!data.userPhone.isNullOrBlank()) {
            loginData.userPhone = data.userPhone
        }
        MmkvStore.put("user_login_data", loginData)
    }

    fun buildResultUrl(): String {
        val data = getUserLoginData() ?: return ""
        // A userIdentity of 1 selects "driver_result". Any other value selects "fleet_result",
        // including 0 for an identity that was never set.
        val action = if (data.userIdentity == 1) "driver_result" else "fleet_result"
        val webUrls = WebUrls
        val args = Bundle()
        args.putString("phone", data.userPhone)
        args.putString("identity", data.identity)
        return webUrls.getWebUrl(action, args)
    }

    /**
     * Every field is copied through safe calls, so a null argument writes null into each of them
     * and still saves the record. driverAuthStatus, the auth driver id and driverContractData
     * change only when their source is present.
     */
    fun saveDriverBaseInfo(driverBaseInfoVO: DriverBaseInfoVO?) {
        var data = getUserLoginData()
        if (data == null) {
            data = UserLoginData()
        }
        data.userName = driverBaseInfoVO?.realNameAuthVO?.name
        data.userPhone = driverBaseInfoVO?.driverPhone
        data.authStatus = driverBaseInfoVO?.realNameAuthVO?.authStatus
        data.driverId = driverBaseInfoVO?.driverId
        // False only when driverId is exactly 0; a null or any other id gives true. It is set
        // before the fallback below, which does not recompute it.
        data.driverAuth = data.driverId == null || data.driverId!! != 0L
        data.driverCarNum = driverBaseInfoVO?.truckNum
        data.fleetNum = driverBaseInfoVO?.fleetNum
        data.driverContract = driverBaseInfoVO?.driverContract
        data.driverBankCardNum = driverBaseInfoVO?.bankCardNum
        data.userId = driverBaseInfoVO?.driverAuthVO?.userId
        data.idCard = driverBaseInfoVO?.realNameAuthVO?.idCard
        driverBaseInfoVO?.driverAuthVO?.let { authVO ->
            data.driverAuthStatus = authVO.authStatus
            MmkvStore.put("auth_driver_id", authVO.driverId)
        }
        data.fleetName = driverBaseInfoVO?.carrierInfoVO?.fleetInfoVO?.name
        data.platformAuditPostpositionState = driverBaseInfoVO?.platformAuditPostpositionState

        // When no usable driverId came in (null or 0) and platformAuditPostpositionState is 2, the
        // id is taken from driverAuthVO instead.
        if (data.driverId == null || data.driverId == 0L) {
            if (data.platformAuditPostpositionState == 2 && driverBaseInfoVO != null) {
                driverBaseInfoVO.driverAuthVO?.let {
                    data.driverId = it.driverId
                }
            }
        }

        driverBaseInfoVO?.driverContractList?.let {
            data.driverContractData = it
        }
        MmkvStore.put("user_login_data", data)
    }

    /**
     * Every getter except hasAccessToken goes through here, so each read is also logged under
     * TAG_USER_INFO.
     */
    fun getUserLoginData(): UserLoginData? {
        val data = MmkvStore.getParcelable("user_login_data", UserLoginData::class.java)
        DriverLogger.debugObjectTagged(TAG_USER_INFO, data)
        return data
    }

    fun isDebugBuild(): Boolean {
        return AppInfoUtils.isDebugBuild()
    }

    fun hasAccessToken(): Boolean {
        val data = MmkvStore.getParcelable("user_login_data", UserLoginData::class.java)
        return data != null && !data.access_token.isNullOrBlank()
    }

    fun getAppPackageName(): String? {
        return AppInfoUtils.getPackageName()
    }

    fun getUserIdentity(): Int {
        val data = getUserLoginData()
        return if (data != null) data.userIdentity else 0
    }

    fun setUserIdentity(identity: Int) {
        var data = getUserLoginData()
        if (data == null) {
            data = UserLoginData()
        }
        data.userIdentity = identity
        // Identities other than 1 and 2 update userIdentity but leave the previous identity string
        // in place.
        if (identity == 1) {
            data.identity = "DRIVER"
        } else if (identity == 2) {
            data.identity = "CARRIER"
        }
        MmkvStore.put("user_login_data", data)
    }
}
