package com.zenvetra.driver.arouter.base

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Base of the app's ARouter services: ARouter creates each provider once and calls init with the
 * application context.
 */
interface IBaseProvider : IProvider {
    override fun init(context: Context?) {}
}
