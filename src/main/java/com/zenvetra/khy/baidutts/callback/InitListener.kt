/*
 * Callbacks a speech engine uses to report start, failure and release.
 */
package com.zenvetra.khy.baidutts.callback

/**
 * 引擎初始化状态回调
 */
interface InitListener {
    fun onInitSuccess()
    fun onInitFail()
    fun onRelease()
}
