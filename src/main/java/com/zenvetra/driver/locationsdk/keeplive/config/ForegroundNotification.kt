package com.zenvetra.driver.locationsdk.keeplive.config

/**
 * 前台服务通知的内容与点击回调
 */
class ForegroundNotification(
    val title: String,
    val description: String,
    val iconRes: Int,
    val callback: ReceiverCallback
)
