package com.zenvetra.driver.arouter.appconfig

/**
 * app构建配置文件数据
 * */
data class AppBuildConfigData(
    //是否是debug 调试模式
    val debug: Boolean = false,
    //application id
    val applicationId: String = "",
    //当前build 类型
    val buildType: String = "",
    //当前flavors
    val flavor: String = "",
    //当前module versionCode
    val versionCode: Int = 0,
    //当前module versionName
    val versionName: String = "",
    //当前 bugly app id
    val buglyAppId: String = "",
    //当前app 接口域名
    val httpUrl: String = "",
    //当前app web查询页面域名
    val httpWebUrl: String = "",

    //以下是app 其他变吧配置信息


    //语音合成 ttsService appId
    val ttsAppId: String = "",
    //语音合成 ttsService appKey
    val ttsAppKey: String = "",
    //语音合成 ttsService secretKey
    val ttsSecretKey: String = "",

    //app name
    val appName: String = "",
    //app company name
    val companyName: String = "",

    //app login title maybe company short name
    val loginTitle: String = ""
)
