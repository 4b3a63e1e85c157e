package com.zenvetra.khy.module.resource.model

/**
 * H5交互类
 */
data class JSBridgeData<T>(
    val code: String = "00000",
    val data: T,
    val message: String? = "success"
)
