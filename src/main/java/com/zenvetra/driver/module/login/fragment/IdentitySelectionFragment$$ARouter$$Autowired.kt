package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IdentitySelectionFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * A fragment without arguments throws here. A missing key keeps the field's current
     * value.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as IdentitySelectionFragment
        // The field of target object.
        substitute.requestCode = substitute.arguments!!.getInt("login_request_code", substitute.requestCode)
    }
}
