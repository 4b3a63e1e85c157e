package com.zenvetra.driver.arouter

import com.zenvetra.driver.arouter.base.BaseRouterPaths

/**
 * 请求其它Module 的 Provider 使用这个
 */
class RouterPaths : BaseRouterPaths() {
    /**
     * Each prefix is a group name followed by servicePathPrefix, which already ends in "/", so
     * entries append names directly: loginManagerPath becomes
     * "/login/service/router/path/login_manager".
     */
    companion object {
        private const val loginPathPrefix = "/login" + servicePathPrefix
        private const val webPathPrefix = "/web" + servicePathPrefix
        private const val mainPathPrefix = "/main" + servicePathPrefix

        /**
         * 和各个Module 密切相关
         * 从其他Module 通过Provider获取当前Modul 接口
         */
        //APP环境信息
        const val appBuildConfigPath = "${servicePathPrefix}app_build_config"

        //login request
        const val loginManagerPath = "${loginPathPrefix}login_manager"

        //web request provider
        const val webManagerPath = "${webPathPrefix}web_manager"

        //main request provider
        const val mainManagerPath = "${mainPathPrefix}main_manager"

        /**
         * 二维码生成
         */
        //用户二维码信息
        const val userQrCodePath = "${mainPathPrefix}user_qr_code"
    }
}
