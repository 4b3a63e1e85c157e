/*
 * Assistant row model holding an icon resource, a display name and a tap action.
 */
package com.zenvetra.driver.module.home.adapter

data class MineAssistantItem(
    val iconId: Int,
    val name: String,
    val action: () -> Unit,
)
