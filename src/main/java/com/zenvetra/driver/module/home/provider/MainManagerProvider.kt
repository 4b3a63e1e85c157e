/*
 * Routed service that turns a string tab index into a delayed IndexActionData event. It accepts
 * only a single-digit index, clamps it to 0..4, and otherwise falls back to position 0.
 */
package com.zenvetra.driver.module.home.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.arouter.mainManager.IMainManagerProvider
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.home.model.IndexActionData
import com.zenvetra.khy.module.resource.fragment.LiveEventSender

@Route(path = "/main/service/router/path/main_manager")
class MainManagerProvider : IMainManagerProvider {
    override val logTag: String
        get() = super.logTag

    override val logPrefix: String
        get() = super.logPrefix

    override fun smoothToIndex(index: String, subIndex: String) {
        DriverLogger.debugTagged(logTag, "$logPrefix::smoothToIndex：index=$index subIndex=$subIndex")
        // matches() must cover the whole string, so exactly one digit passes; "12" or "-1" go to
        // the else branch.
        if (index.isNotBlank() && index.matches("[0-9]".toRegex())) {
            val intPosition = index.toInt()
            var position = if (intPosition >= 0) intPosition else 0
            // Clamps to the top position, so "7" posts position 4.
            if (position > 4) {
                position = 4
            }
            // subIndex is passed as an Int with the delayed event; a non-numeric one gives 0.
            LiveEventSender.postDelay(3, IndexActionData::class.java, IndexActionData(position, subIndex.toIntOrNull() ?: 0))
        } else {
            // A blank or non-single-digit index posts position 0, with subIndex parsed the same
            // way.
            LiveEventSender.postDelay(3, IndexActionData::class.java, IndexActionData(0, subIndex.toIntOrNull() ?: 0))
        }
    }

    override fun init(context: Context?) {
        DriverLogger.debugTagged(logTag, "$logPrefix::init")
    }
}
