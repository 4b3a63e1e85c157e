// Stand-in for the Getui push SDK (not rebuilt): result of bindAlias (code "0" = success).
package com.igexin.sdk.message

class BindAliasCmdMessage(val sn: String, val code: String) : GTCmdMessage(10010)
