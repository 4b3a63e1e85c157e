package com.zenvetra.driver.arouter.buildConfig

import com.zenvetra.driver.arouter.appconfig.AppBuildConfigData
import com.zenvetra.driver.arouter.base.IBaseProvider

/**
 * 获取当前app配置信息
 */
interface IAppBuildConfigProvider : IBaseProvider {
    /**
     * 获取app的配置信息
     */
    fun getBuildConfig(): AppBuildConfigData
}
