package com.zenvetra.driver.arouter.base

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Base of the app's ARouter services: ARouter creates each provider once and calls init with the
 * application context.
 */
interface IBaseProvider : IProvider {
    /** Log tag shared by the providers. */
    val logTag: String
        get() = "arouter_provider"

    /** Prefix of a provider's log lines: its class name. */
    val logPrefix: String
        get() = javaClass.simpleName

    override fun init(context: Context?) {}
}
