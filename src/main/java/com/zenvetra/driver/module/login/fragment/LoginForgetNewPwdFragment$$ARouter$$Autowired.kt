/*
 * Copies the "user_phone_number" and "verifyCode" route arguments into LoginForgetNewPwdFragment.
 * Both reads are non-null asserted, so a missing bundle or a missing key throws instead of keeping
 * the empty defaults.
 */
package com.zenvetra.driver.module.login.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginForgetNewPwdFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast fails for any target that is not a LoginForgetNewPwdFragment.
        val substitute = target as LoginForgetNewPwdFragment
        // The field of target object.
        substitute.phoneNumber = substitute.arguments!!.getString("user_phone_number")!!
        // The field of target object.
        substitute.verifyCode = substitute.arguments!!.getString("verifyCode")!!
    }
}
