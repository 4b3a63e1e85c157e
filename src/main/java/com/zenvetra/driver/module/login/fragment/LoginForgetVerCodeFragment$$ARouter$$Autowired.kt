package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginForgetVerCodeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * A missing arguments bundle or key keeps the field's current value.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as LoginForgetVerCodeFragment
        val arguments = substitute.arguments ?: return
        // The field of target object.
        substitute.phoneNumber = arguments.getString("user_phone_number", substitute.phoneNumber)
        // The field of target object.
        substitute.hasSendCode = arguments.getBoolean("hasSendCode", substitute.hasSendCode)
    }
}
