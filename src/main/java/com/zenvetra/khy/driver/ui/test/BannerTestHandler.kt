/*
 * Test click handler whose onClick shows the short toast "click me" through ToastUtils.
 */
package com.zenvetra.khy.driver.ui.test

import com.zenvetra.driver.common.base.BaseClick
import com.zenvetra.driver.common.util.ToastUtils

/**
 * 测试用点击处理：弹出提示。
 */
class BannerTestHandler : BaseClick {

    override fun onClick() {
        ToastUtils.showShortToast("click me")
    }
}
