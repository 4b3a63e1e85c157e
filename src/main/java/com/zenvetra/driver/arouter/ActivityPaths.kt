package com.zenvetra.driver.arouter

/**
 * module 内相同
 */
object ActivityPaths {
    /**
     * 路由 activity 统一前缀
     */
    const val activityPathPrefix = "/whly/driver/activity/"

    /**
     * 路由 activity 统一首页标记 MainActivity 所在module
     */
    private const val homePathPrefix = "/home/"

    /**
     * 首页MainActivity
     */
    const val mainActivityPath = homePathPrefix + "MainActivity"

    /**
     * 路由 activity 统一扫描标记 ScanActivity 所在module
     */
    private const val scanPathPrefix = "/scan/"

    /**
     * scan扫描
     */
    const val scanActivityPath = scanPathPrefix + "ScanActivity"

    /**
     * 路由 activity 统一web 标记 module
     */
    private const val webPathPrefix = "/web/"

    /**
     * web 页面
     */
    const val webActivityPath = webPathPrefix + "WebActivity"

    /**
     * web 页面 线上查看pdf activity
     */
    const val revealPdfActivityPath = webPathPrefix + "RevealPdfActivity"

    /**
     * 路由 activity 统一 login 标记 module
     */
    private const val loginPathPrefix = "/login/"

    /**
     * login 登录页面 activity
     */
    const val loginActivityPath = loginPathPrefix + "LoginActivity"

    /**
     * login 验证码查看页面 activity
     */
    const val verCodeChuckActivityPath = loginPathPrefix + "VerCodeChuckActivity"

    /**
     * 路由 activity 统一 setting 标记 module
     */
    private const val settingPathPrefix = "/setting/"

    /**
     * setting 功能中心页面 activity
     */
    const val settingActivityPath = settingPathPrefix + "SettingActivity"

    /**
     * setting 更换绑定手机 首页页面 activity
     */
    const val replaceBindPhoneActivityPath = settingPathPrefix + "ReplaceBindPhoneActivity"

    /**
     * setting 更换绑定手机 填写验证码页面 activity
     */
    const val replaceBindPhoneVerCodeActivityPath =
        settingPathPrefix + "ReplaceBindPhoneVerCodeActivity"

    /**
     * setting 修改密码 首页页面 activity
     */
    const val revisePasswordActivityPath = settingPathPrefix + "RevisePasswordActivity"

    /**
     * 路由 activity 统一serve 标记 module
     */
    private const val servePathPrefix = "/serve/"

    /**
     * serve 服务中心 ServiceHomeActivity
     */
    const val serviceHomeActivityPath = servePathPrefix + "ServiceHomeActivity"

    /**
     * 路由 activity 统一 搜索 标记 module
     */
    private const val searchPathPrefix = "/search/"

    /**
     * search 搜索中心 SearchCenterActivity
     */
    const val searchCenterActivityPath = searchPathPrefix + "SearchCenterActivity"

}
