/*
 * Posts app events on LiveEventBus by integer type code, turning each code into a private string
 * key through EV_MAP. Signal events carry the Boolean true, while typed events carry any value
 * together with its class. Each kind can be sent at once or after a delay.
 */
package com.zenvetra.khy.module.resource.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetra.driver.common.util.DriverLogger

/**
 * LiveEventBus发送者
 */
object LiveEventSender {
    private const val TAG = "liveEvent"

    private const val KEY_REFRESH_DRIVER_INFO = "refresh_driver_info"
    private const val KEY_REFRESH_WAY_BILL_LIST = "refresh_way_bill_list"
    private const val KEY_SWITCH_USER_IDENTITY = "switch_user_identity"
    private const val KEY_MAIN_SMOOTH_TO_INDEX = "main_smooth_to_index"
    private const val KEY_SCAN_QR_CODE_RESULT = "scan_qr_code_result"

    const val TYPE_REFRESH_DRIVER_INFO = 0 // 刷新司机信息
    const val TYPE_REFRESH_WAY_BILL_LIST = 1 // 刷新运单列表
    const val TYPE_SWITCH_USER_IDENTITY = 2 // 切换用户身份
    const val TYPE_MAIN_SMOOTH_TO_INDEX = 3 // 主页面平滑到首页
    const val TYPE_SCAN_QR_CODE_RESULT = 4 // 扫描成功，返回结果

    private val EV_MAP = mapOf(
        TYPE_REFRESH_DRIVER_INFO to KEY_REFRESH_DRIVER_INFO,
        TYPE_REFRESH_WAY_BILL_LIST to KEY_REFRESH_WAY_BILL_LIST,
        TYPE_SWITCH_USER_IDENTITY to KEY_SWITCH_USER_IDENTITY,
        TYPE_MAIN_SMOOTH_TO_INDEX to KEY_MAIN_SMOOTH_TO_INDEX,
        TYPE_SCAN_QR_CODE_RESULT to KEY_SCAN_QR_CODE_RESULT,
    )

    fun getKey(type: Int): String {
        // A code with no entry gives an empty key, and the post methods still send on that
        // channel.
        return EV_MAP[type] ?: ""
    }

    fun post(type: Int) {
        val evKey = getKey(type)
        DriverLogger.debugTagged(TAG, "post::type = $type,key = $evKey")
        // Observers of this key must subscribe with Boolean::class.java to receive the true
        // signal.
        LiveEventBus.get(evKey, Boolean::class.java).post(true)
    }

    fun <T> post(type: Int, clazz: Class<T>, value: T) {
        LiveEventBus.get(getKey(type), clazz).post(value)
    }

    /**
     * The delay is in milliseconds and defaults to 500. Only the untyped variants log.
     */
    fun postDelay(type: Int, delay: Long = 500) {
        val evKey = getKey(type)
        DriverLogger.debugTagged(
            TAG,
            "postDelay::type = $type,key = $evKey,delay = $delay"
        )
        LiveEventBus.get(evKey, Boolean::class.java).postDelay(true, delay)
    }

    fun <T> postDelay(type: Int, clazz: Class<T>, value: T, delay: Long = 500) {
        LiveEventBus.get(getKey(type), clazz).postDelay(value , delay)
    }
}
