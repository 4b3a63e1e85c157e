/*
 * Injects the login_request_code intent extra into LoginActivity.requestCode and keeps the field's
 * current value when the extra is absent. Each inject call also looks up a SerializationService
 * through ARouter.
 */
package com.zenvetra.driver.module.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginActivity
        substitute.requestCode = substitute.intent.getIntExtra("login_request_code", substitute.requestCode)
    }
}
