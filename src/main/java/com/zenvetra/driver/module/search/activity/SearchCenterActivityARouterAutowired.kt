/*
 * Reads the search_type int extra into SearchCenterActivity.searchType when ARouter injects the
 * activity.
 */
package com.zenvetra.driver.module.search.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchCenterActivity
        // The current field value is the default, so a missing extra keeps 0 and the activity
        // shows the waybill search.
        substitute.searchType = substitute.intent.getIntExtra("search_type", substitute.searchType)
    }
}
