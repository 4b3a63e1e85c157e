package com.zenvetra.driver.module.search.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the ARouter autowired arguments into [SearchCommoditySupplyFragment].
 */
class `SearchCommoditySupplyFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: SearchCommoditySupplyFragment = target as SearchCommoditySupplyFragment
    // Without arguments, or without a key, the field keeps its current value.
    val args = substitute.arguments ?: return
    substitute.projectId = args.getLong("projectId", substitute.projectId)
    substitute.autoRefresh = args.getBoolean("search_auto_refresh", substitute.autoRefresh)
  }
}
