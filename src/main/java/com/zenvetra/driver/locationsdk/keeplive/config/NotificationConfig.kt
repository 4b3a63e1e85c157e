package com.zenvetra.driver.locationsdk.keeplive.config

import java.io.Serializable

/**
 * The notification text and icon, carried to the guard services as an Intent extra
 * ("notificationConfig"). The click callback stays in the main process (KeepLive), so it is not
 * part of the extra.
 */
class NotificationConfig(
    val title: String,
    val description: String,
    val iconRes: Int
) : Serializable {

    constructor(foregroundNotification: ForegroundNotification) : this(
        foregroundNotification.title,
        foregroundNotification.description,
        foregroundNotification.iconRes
    )

    companion object {
        const val EXTRA_NAME = "notificationConfig"
        private const val serialVersionUID = 1L
    }
}
