/*
 * Pairs each API failure category with a numeric key and a user-facing Chinese message;
 * AppException copies the key into its string code and the message into its text.
 */
package com.zenvetra.khy.module.resource.http

/**
 * Keys are not in declaration order and 1003 is unused, so look entries up by key rather than by
 * ordinal.
 */
enum class ApiError private constructor(val key : Int, val value : String){
    /**
     * 未知错误
     */
    UNKNOWN(1000, "请求失败，请稍后再试"),
    /**
     * 解析错误
     */
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    /**
     * 连接失败
     */
    NETWORK_ERROR(1002, "网络错误，请稍后重试"),
    /**
     * 返回数据异常
     */
    DATA_NULL(1005, "返回数据错误"),
    /**
     * 网络连接超时
     */
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试"),
    /**
     * 身份信息失效
     */
    AUTH_TOKEN_ERROR(1007, "身份信息失效，请重新登录"),
    /**
     * 无网络连接
     */
    NETWORK_NOT_AVAILABLE_ERROR(1008, "无网络连接"),
    /**
     * 未知域名
     */
    UNKNOW_HOST(1009, "未知域名")
}
