// Stand-in for the Getui push SDK (not rebuilt): result of unBindAlias (code "0" = success).
package com.igexin.sdk.message

class UnBindAliasCmdMessage(val sn: String, val code: String) : GTCmdMessage(10011)
