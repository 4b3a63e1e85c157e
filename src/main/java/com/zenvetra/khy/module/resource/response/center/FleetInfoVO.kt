/*
 * Fleet record with id, name and description; each field is nullable but defaults to empty or
 * zero.
 */
package com.zenvetra.khy.module.resource.response.center

data class FleetInfoVO(
        val description: String? = "",
        val id: Long? = 0,
        val name: String? = ""
)
