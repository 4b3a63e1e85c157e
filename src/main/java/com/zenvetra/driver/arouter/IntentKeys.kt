package com.zenvetra.driver.arouter

/**
 * Only the string values travel between sender and receiver, so changing a value silently breaks
 * any put/get pair or stored entry still using the old string. The values mix snake_case and
 * camelCase and must be kept exactly as written. No two constants may share a value.
 */
object IntentKeys {
    //logo url
    const val appCompanyLogoUrlKey = "app_company_logo_url"

    //通知栏开关状态
    const val appNotificationOpenKey = "app_notification_open"

    //跳转到login页面 requestCode 请求码
    const val loginRequestCodeKey = "login_request_code"

    /**
     * 平滑到主页的指定一级界面
     */
    const val mainSmoothIndexKey = "main_smooth_index"

    /**
     * 平滑到主页的指定一级界面 [mainSmoothIndexKey] 的指定二级界面
     */
    const val mainSmoothSubIndexKey = "main_smooth_sub_index"

    /**
     * scan
     */
    //各种操作后的返回结果数据 String 类型
    const val scanQrCodeResultKey = "scan_qr_code_result"


    /**
     * search
     */
    //项目id
    const val projectIdKey = "projectId"

    //搜索页面是否自动刷新
    const val searchAutoRefreshKey = "search_auto_refresh"

    //运输中 和 运输收藏 中都回刷的运单状态
    const val transportCollectionStatusKey = "transportCollectionStatus"

    //运单列表中的状态类型 匹配运单列表 刷新的 status 状态
    const val waybillStatusKey = "waybillStatus"

    //开启与禁用状态 是否
    const val enableKey = "enable"

    //占位吹界面 的 id
    const val emptyViewIdKey = "emptyViewId"

    //获取验证成功后的验证码 String 类型
    const val verifyCodeKey = "verifyCode"

    //是否已发生验证码 Boolean 类型
    const val hasSendCodeKey = "hasSendCode"

    //是否是第一次进入APP
    const val firstEnterAppKey = "firstEnterApp"

    /**
     * third
     */
    //跳转到第三方H5页面 requestCode 请求码
    const val thirdH5RequestCodeKey = "third_h5_request_code"

    //经纬度位置
    const val locationKey = "location"

    //运单操作产生的时机 status 值所代表的字段
    const val transportBillOperateSourceKey = "transportBillOperateSource"

    //web url
    const val webUrlKey = "web_url"

    //pdf url
    const val webPdfUrlKey = "web_pdf_url"

    //是否显示title title值为 [webUrlKey] 页面传入的String字符串
    const val showTitleKey = "show_title"

    //用户手机号码
    const val userPhoneNumberKey = "user_phone_number"

    //用户登录信息
    const val userLoginDataKey = "user_login_data"

    /**
     * scheme
     */
    //授权司机id
    const val authDriverIdKey = "auth_driver_id"

    /**
     * The scheme group uses bare generic names such as "id" and "type". Each value is the exact
     * name expected in the incoming data, so renaming one changes what every sender must supply.
     */
    const val accessTokenKey = "access_token"
    const val refreshTokenKey = "refresh_token"
    const val tokenTypeKey = "token_type"
    const val mainUriKey = "main_uri"
    const val phoneNumberKey = "phone_number"
    const val idKey = "id"
    const val shippingIdKey = "shippingId"
    const val searchTypeKey = "search_type"
    const val typeKey = "type"
    const val uriKey = "uri"

    /**
     * app 使用的接口域名 常量键
     */
    //apic 域名
    const val apiBaseUrlKey = "api_base_url"

    //api web页面 域名
    const val apiWebUrlKey = "api_web_url"

    //请求头 tenantId
    const val apiHeadTenantIdKey = "api_head_tenant_id"

    //请求头 platformId
    const val apiHeadPlatformIdKey = "api_head_platform_id"

    //请求头 userType
    const val apiHeadUserTypeKey = "api_head_user_type"

    //请求头 apiVersion
    const val apiHeadApiVersionKey = "api_head_api_version"

    /**
     * app 更新提醒
     */
    //从通知进入更新页面的key
    const val appUpdateNotificationKey = "app_update_notification"

    //app 更新提醒的 版本号
    const val appUpdateNotificationVersionKey = "app_update_notification_version"

    //app更新提醒时间 保存
    const val appUpdateNotificationTimeKey = "app_update_notification_time"

    //从通知进入 新版本数据
    const val appUpdateVersionDataKey = "app_update_version_data"
}
