// Stand-in for the Getui push SDK (not rebuilt): a pass-through message; payload is the bytes
// the sender gave.
package com.igexin.sdk.message

class GTTransmitMessage(
    val appid: String, val taskId: String, val messageId: String,
    val payload: ByteArray?, val pkgName: String, val clientId: String,
)
