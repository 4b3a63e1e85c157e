/*
 * A region tree node whose children list can be reassigned after construction.
 */
package com.zenvetra.khy.module.resource.response

data class RegionData(
    val parentId: String,
    val name: String,
    val id: String,
    val districtCode: String,
    var children: List<RegionData>
)
