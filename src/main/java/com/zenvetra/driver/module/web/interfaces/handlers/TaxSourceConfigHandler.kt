/*
 * Handles a page request for tax-source settings. The handler checks the JSON payload, reads
 * companyId and passes it to ShippingNoteLocator.loadTaxSourceConfig. The success or error
 * callback of that call sends the answer back to the page.
 */
package com.zenvetra.driver.module.web.interfaces.handlers

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.pdf.ShippingNoteLocator
import org.json.JSONObject

/**
 * 税源配置: answers the tax-source config of the page's {companyId}.
 */
class TaxSourceConfigHandler(val fragment: BaseFragment<*, *>, val viewModel: ShippingNoteLocator) : CallbackHandler() {
    override fun handler(context: Context?, json: String?, function: CallBackFunction?) {
        DriverLogger.debugTagged(tag, "getTaxSourceConfig::$json")
        // An empty or blank payload gets the json_empty error instead of being parsed.
        if (json.isNullOrBlank()) {
            function?.onCallBack(buildJsonResult(errorCode, getResString(R.string.json_empty)))
            return
        }
        try {
            // A payload without companyId asks for company 0, and malformed JSON throws into the
            // catch below.
            val companyId = JSONObject(json).optLong("companyId", 0L)
            viewModel.loadTaxSourceConfig(
                companyId,
                onSuccess = { function?.onCallBack(toJsonData(it)) },
                onError = { function?.onCallBack(errorToJson(it)) }
            )
        } catch (e: Exception) {
            // Covers exceptions thrown while parsing or starting the load. Errors reported later
            // arrive through onError instead.
            function?.onCallBack(errorToJson(e))
            DriverLogger.errorTagged(tag, "getTaxSourceConfig::${e.message}")
        }
    }
}
