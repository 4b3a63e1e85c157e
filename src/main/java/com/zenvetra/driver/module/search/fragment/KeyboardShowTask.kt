/*
 * A Runnable that asks the given InputMethodManager to show the soft keyboard for contentView, so
 * a caller can post it to run later.
 */
package com.zenvetra.driver.module.search.fragment

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 键盘显示任务
 */
class KeyboardShowTask(
    private val manager: InputMethodManager,
    private val activity: Activity,
    private val contentView: View
) :
    Runnable {
    override fun run() {
        manager.showSoftInput(contentView, 0)
    }
}
