/*
 * Turns a page key or a raw path into the full address a web page is loaded from, and then opens
 * that page. A key is looked up in the route table to get a relative path, and input with no entry
 * is used as given. Relative paths get the ApiConfig.webUrl prefix. Addresses on that host then
 * get native, device and location query parameters before the bundle's entries are appended.
 * jumpWebPage calls getWebUrl and passes the result to the web activity under the "web_url" key.
 */
package com.zenvetra.khy.module.resource.fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.collection.arrayMapOf
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.JsonUtils
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.khy.module.resource.http.ApiConfig

object WebUrls {


    /**
     * Serves both as the log tag and as the bundle key under which jumpWebPage passes the finished
     * address.
     */
    private const val webUrlKey: String = "web_url"



    /**
     * Returns only the relative path for a key, or an empty string for an unknown or null key;
     * unlike getWebUrl it adds no host or parameters.
     */
    fun getPath(url: String?) = routes.get(url) ?: ""

    /**
     * Keys that callers pass to getWebUrl, jumpWebPage or getPath; a key missing from routes is
     * used unchanged as the relative path.
     */
    const val wayBillDetail = "way_bill_detail"
    const val commoditySupplyDetail = "commodity_supply_detail"
    const val driverAuth = "driver_auth"
    const val myCar = "my_car"
    const val myContract = "my_contract"
    const val myBank = "my_bank"
    const val customerServiceCenter = "customer_service_center"
    const val realNameVerified = "real_name_verified"
    const val commoditySupplyInfo = "commodity_supply_info" //货源信息
    const val privacyUser = "privacy_user"       // 用户协议
    const val privacyPrivate = "privacy_private"    // 隐私协议
    const val myBalance = "my_balance" // 我的余额
    const val mineContractOnline = "mine_contract_online" // 合同签章功能
    const val mineBroker = "mine_broker"    // 合同详情
    const val wayBillGoodsInfo = "way_bill_goods_info"  //货源详情 H5页面
    const val driverAuthResult = "driver_auth_result" // 司机基本信息认证结果
    const val verifiedDetailInfo = "verified_detail_info" //实名认证详情信息
    const val driverFleet = "driver_fleet" // 司机端车队邀请
    const val fleeterFleet = "fleeter_fleet" // 货主端邀请司机
    const val driverResult = "driver_result" // 货主端车队邀请结果
    const val fleetResult = "fleet_result" //司机端车队邀请结果
    const val sourceWay = "source_way" //只发空车
    const val signOut = "sign_out"//注销协议
    const val statement ="statement" // 声明协议

    // Maps page keys to their relative web paths
    private val routes = arrayMapOf<String, String>(
            wayBillDetail to "driver/waybill/detail",
            commoditySupplyDetail to "driver/source/detail",
            driverAuth to "driver/driververfied",
            myCar to "mine/car",
            myContract to "mine/contract",
            myBank to "bank",
            customerServiceCenter to "customer",
            realNameVerified to "autonym",
            commoditySupplyInfo to "driver/source/information",
            privacyUser to "agreement.html",
            privacyPrivate to "privacy.html",
            myBalance to "balance",
            mineContractOnline to "mine/contract/online",
            mineBroker to "mine/broker",
            wayBillGoodsInfo to "driver/waybill/goodsInfo",
            driverAuthResult to "driver/driververfied/result",
            verifiedDetailInfo to "autonym/detail",
            driverFleet to "driver/fleet",
            fleeterFleet to "carrier/fleet",
            driverResult to "carrier/fleet/invite/result",
            fleetResult to "driver/fleet/result",
            sourceWay to "driver/sourceway",
            signOut to "logout.html",
            statement to "statement",
    )

    /**
     * These getters return their own copies of strings that also appear in routes, so editing one
     * place does not change the other.
     */
    private const val waybillDetailPath = "driver/waybill/detail"
    fun getWaybillDetailPath() = waybillDetailPath

    private const val sourceDetailPath = "driver/source/detail" //货源详情
    fun getSourceDetailPath() = sourceDetailPath

    /**
     * These repeat values from routes; getWebUrl and getPath see a path change only when it is
     * made in routes.
     */
    private const val driverVerifiedPath = "driver/driververfied" // 司机基本信息认证
    private const val mineCarPath = "mine/car" // 车辆管理
    private const val mineContractPath = "mine/contract" // 合同管理
    private const val bankPath = "bank" // 银行卡
    private const val customerPath = "customer" // 客服
    private const val autonymPath = "autonym" // 实名认证
    private const val sourceInformationPath = "driver/source/information" // 货源信息
    private const val agreementPath = "agreement.html" // 注册协议
    private const val privacyPath = "privacy.html" // 隐私协议
    private const val logoutPath = "logout.html" // 注销协议
    private const val balancePath="balance" //我的余额
    private const val mineContractOnlinePath="mine/contract/online" // 签章
    private const val mineBrokerPath="mine/broker" // 合同详情
    private const val waybillGoodsInfoPath="driver/waybill/goodsInfo" // 货单详情-H5
    private const val driverVerifiedResultPath="driver/driververfied/result" // 司机认证结果
    private const val autonymDetailPath="autonym/detail"    // 实名认证信息
    private const val driverFleetPath ="driver/fleet" // 司机端车队邀请
    private const val carrierFleetPath="carrier/fleet" // 货主端邀请司机
    private const val carrierFleetInviteResultPath ="carrier/fleet/invite/result" // 货主端车队邀请结果
    private const val driverFleetResultPath ="driver/fleet/result" // 司机端车队邀请结果
    private const val sourceWayPath ="driver/sourceway" // 只发空车
    private const val statementPath="statement" // 声明协议

    /**
     * This only shows a toast for a null or blank URL and does not stop the caller; getWebUrl
     * still returns "" for null and carries on for a blank value.
     */
    private fun checkUrl(url: String ?) {
        if (url.isNullOrBlank()) ToastUtils.showShortToast("URL不能为空")
    }

    /**
     * For example, myBank maps to "bank", which becomes ApiConfig.webUrl + "bank" and then gets
     * "?environment=native&platform=android&userLat=…" with the remaining device fields.
     */
    fun getWebUrl(url: String?, bundle: Bundle? = Bundle()): String {
        checkUrl(url)
        DriverLogger.debugTagged(webUrlKey, "getWebUrl::start:$webUrlKey $url")
        url ?: return ""
        var webUrl: String? = url
        DriverLogger.debugTagged(webUrlKey, "getWebUrl::web_url:map=" + JsonUtils.toJson(routes))
        // The lookup uses the raw input; a full address is never a key, so it comes back null and
        // is restored just below.
        webUrl = routes[webUrl]
        DriverLogger.debugTagged(webUrlKey, "getWebUrl::web_url:map url start=" + routes[url] + ",weburl = " + webUrl)
        if (webUrl == null) {
            webUrl = url
            DriverLogger.debugTagged(webUrlKey, "getWebUrl::web_url:null  1111111")
        }
        DriverLogger.debugTagged(webUrlKey, "getWebUrl::web_url:map url=${webUrl}")
        // Anything starting with "http" (which covers "https") is kept as is. Other strings get
        // the host prefix unless they already start with it.
        if ((webUrl.startsWith("http") || webUrl.startsWith("https"))) {
            DriverLogger.debugTagged(webUrlKey, "Don't add web url header")
        } else if (!webUrl.startsWith(ApiConfig.webUrl)) {
            webUrl = "${ApiConfig.webUrl}$webUrl"
        }
        // An outside http address skips the device parameters, but a relative path has the prefix
        // by now, so it always gets them.
        if (webUrl.startsWith(ApiConfig.webUrl)) {
            val uriBuilder = Uri.parse(webUrl).buildUpon()
            uriBuilder.appendQueryParameter("environment", "native")
                    .appendQueryParameter("platform", "android")
            // Coordinates are read from LocationHelper at the moment of the call and written with
            // toString.
            uriBuilder.appendQueryParameter("userLat", LocationHelper.getInstance().latitude.toString())
                    .appendQueryParameter("userLng", LocationHelper.getInstance().longitude.toString())
                    .appendQueryParameter("brand", Build.BRAND)
                    .appendQueryParameter("model", Build.MODEL)
                    .appendQueryParameter("version", BaseApplication.buildConfig.versionName)
                    .appendQueryParameter("sdk_int", Build.VERSION.SDK_INT.toString())
                    .appendQueryParameter("version_release", Build.VERSION.RELEASE)
            webUrl = uriBuilder.toString()
        }
        // Each bundle entry is appended at the end as "&key=value", the value encoded; a bundle
        // holding id=5 adds "&id=5", or "?id=5" to a URL without a query. The end is where a
        // hash route keeps its own query. The default empty Bundle adds nothing, and a null
        // bundle skips this step.
        var extra = ""
        bundle?.let {
            extra = it.keySet().fold(extra) { acc, key ->
                "$acc&$key=${Uri.encode("${it[key]}")}"
            }
            // The "?" check looks anywhere in the address, so a "?" that sits only after a "#"
            // also makes the extras start with "&". webUrl is non-null here because it was
            // assigned from non-null values above.
            if (extra.isNotEmpty() && !webUrl!!.contains("?")) extra = "?" + extra.substring(1)
            webUrl += extra
        }

        DriverLogger.debugTagged(webUrlKey, "getWebUrl::end:$webUrlKey $webUrl")
        return webUrl!!
    }

    /**
     * Opens the router destination "/web/WebActivity". A non-null bundle is passed on as the same
     * object, so its entries reach the activity as extras as well as query parameters.
     */
    fun jumpWebPage(url: String?, bundle: Bundle? = Bundle()) {
        DriverLogger.debugTagged(webUrlKey, "jumpWebPage::url=$url")
        val webUrl = getWebUrl(url, bundle = bundle)
        DriverLogger.debugTagged(webUrlKey, "jumpWebPage::end:$webUrlKey $webUrl")
        // This runs after getWebUrl has read the extras, so "web_url" is not appended to its own
        // URL. With a null bundle a new Bundle carries the URL.
        val args = bundle ?: Bundle()
        // When a bundle is given, this writes into the caller's own object, so "web_url" is still
        // in it after the call.
        args.putString(webUrlKey, webUrl)
        Router.navigate("/web/WebActivity", args)
    }

}
