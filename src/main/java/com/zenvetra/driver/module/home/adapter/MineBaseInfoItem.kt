/*
 * Base-info row model; showArraw defaults to false, which shows the value in bold.
 */
package com.zenvetra.driver.module.home.adapter

data class MineBaseInfoItem(
    val iconId: Int,
    val key: String,
    val value: String,
    val showArraw: Boolean = false,
    val action: () -> Unit,
)
