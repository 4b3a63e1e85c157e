// Stand-in for the Getui push SDK (not rebuilt): a command result; `action` says which command
// (10006 feedback, 10009 set tag, 10010 bind alias, 10011 unbind alias).
package com.igexin.sdk.message

open class GTCmdMessage(val action: Int) {
    override fun toString() = "${javaClass.simpleName}(action=$action)"
}
