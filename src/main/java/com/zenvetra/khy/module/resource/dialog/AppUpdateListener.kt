package com.zenvetra.khy.module.resource.dialog

/**
 * 更新回调
 *
 */
interface AppUpdateListener {
    /**
     * 强制更新
     */
    fun onForceUpdate()

    /**
     * 普通更新
     */
    fun onNormalUpdate()
}
