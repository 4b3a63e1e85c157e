package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginForgetPhoneFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Keeps the default value when the arguments bundle or the "user_phone_number" key is
     * missing.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as LoginForgetPhoneFragment
        // The field of target object.
        substitute.phoneNumber = substitute.arguments?.getString("user_phone_number") ?: substitute.phoneNumber
    }
}
