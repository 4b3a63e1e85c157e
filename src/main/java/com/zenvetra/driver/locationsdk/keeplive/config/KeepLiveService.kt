package com.zenvetra.driver.locationsdk.keeplive.config

/**
 * 保活服务的运行状态回调：本地守护服务开始运行时 onStart，销毁时 onStop
 */
interface KeepLiveService {
    //运行中
    fun onStart()

    //停止运行
    fun onStop()
}
