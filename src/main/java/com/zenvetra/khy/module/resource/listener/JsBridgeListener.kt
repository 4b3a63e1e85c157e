package com.zenvetra.khy.module.resource.listener

import com.zenvetra.khy.module.resource.model.JSBridgeData

/**
 * JsBridge 结果回调监听器。
 */
interface JsBridgeListener {

    /**
     * JsBridge 结果回调。
     *
     * @param jsBridgeData 回调数据。
     */
    fun onJsMessage(jsBridgeData: JSBridgeData<String>)
}
