package com.zenvetra.driver.arouter.base

/**
 * Keep servicePathPrefix's leading and trailing "/", since paths are joined around it.
 */
abstract class BaseRouterPaths {
    companion object {
        /**
         * 配置路由在scheme 跳转 遵循的规则
         * scheme-address://scheme-host + 此前缀 + 对应的请求标示符 进行host 的跳转
         */
        const val servicePathPrefix = "/service/router/path/"
    }
}
