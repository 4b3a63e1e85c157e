// Stand-in for the Getui push SDK (not rebuilt): result of a set-tag command (code "0" = success).
package com.igexin.sdk.message

class SetTagCmdMessage(val sn: String, val code: String) : GTCmdMessage(10009)
