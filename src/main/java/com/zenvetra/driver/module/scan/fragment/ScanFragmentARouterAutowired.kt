/*
 * Copies the scan_qr_code_result boolean from the fragment's arguments into
 * ScanFragment.scanQrCodeResult when ARouter injects the target.
 */
package com.zenvetra.driver.module.scan.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScanFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScanFragment
        // Requires arguments to be set, or the !! throws; a missing key reads as false.
        substitute.scanQrCodeResult = substitute.arguments!!.getBoolean("scan_qr_code_result")
    }
}
