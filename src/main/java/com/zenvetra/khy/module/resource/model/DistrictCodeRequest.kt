package com.zenvetra.khy.module.resource.model

/**
 * 高德地图 code获取
 */
data class DistrictCodeRequest (
    val code: String,
    val type: String = "AMAP"
)
