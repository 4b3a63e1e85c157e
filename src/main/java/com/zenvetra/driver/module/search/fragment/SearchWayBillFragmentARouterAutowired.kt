/*
 * Copies the "transportCollectionStatus" int from a SearchWayBillFragment's arguments bundle into
 * its field when ARouter injection runs on that fragment.
 */
package com.zenvetra.driver.module.search.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the ARouter autowired arguments into [SearchWayBillFragment].
 */
class `SearchWayBillFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute:SearchWayBillFragment = target as SearchWayBillFragment
    // The fragment must have arguments set. If the key is missing, Bundle.getInt returns its
    // default, 0.
    substitute.transportCollectionStatus = substitute.getArguments()!!.getInt("transportCollectionStatus")
  }
}
