package com.zenvetra.khy.module.resource.response

/**
 * 区域码
 */
data class CodeLocation(
        val id: String?,
        val traffic_code: String?,
        val traffic_name: String?,
        val traffic_parent_code: String?,
        val traffic_parent_name: String?,
        val traffic_top_code: String?,
        val traffic_top_name: String?,
        val amap_adcode: String?,
        val amap_name: String?,
        val amap_district_lat: String?,
        val amap_district_lng: String?,
        val amap_parent_adcode: String?,
        val amap_parent_name: String?,
        val amap_top_adcode: String?,
        val amap_top_name: String?

)
