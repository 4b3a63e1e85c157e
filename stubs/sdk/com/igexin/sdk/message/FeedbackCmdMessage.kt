// Stand-in for the Getui push SDK (not rebuilt): result of sendFeedbackMessage.
package com.igexin.sdk.message

class FeedbackCmdMessage(
    val appid: String, val taskId: String, val actionId: String,
    val result: String, val timeStamp: Long, val clientId: String,
) : GTCmdMessage(10006)
