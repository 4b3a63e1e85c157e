/*
 * Describes one service entry by id, icon resource and name string.
 */
package com.zenvetra.driver.module.home.model

data class ServiceData(
    val id : Long = 0L,
    val iconResId: Int = 0,
    val nameId: String = ""
)
