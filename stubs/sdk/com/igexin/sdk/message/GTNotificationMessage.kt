// Stand-in for the Getui push SDK (not rebuilt): a notification message (title and content).
package com.igexin.sdk.message

class GTNotificationMessage(
    val appid: String, val taskId: String, val messageId: String, val pkgName: String,
    val clientId: String, val title: String, val content: String,
)
