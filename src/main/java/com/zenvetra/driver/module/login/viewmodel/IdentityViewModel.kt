/*
 * Lets the user pick the driver (1) or car-owner (2) identity. Confirming stores the identity,
 * marks the push session as real-name verified and finishes the screen. The back button's
 * behaviour depends on requestCode.
 */
package com.zenvetra.driver.module.login.viewmodel

import com.zenvetra.driver.common.callback.databind.BooleanObservableField
import com.zenvetra.driver.common.callback.databind.IntObservableField
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.UserInfoStore

class IdentityViewModel : LoginViewModel() {

    val identitySelected = BooleanObservableField()
    val identity = IntObservableField(0)
    /**
     * With 1001, the default, back unbinds the push alias and returns to login. With 1002 it just
     * finishes. Any other value is only logged.
     */
    var requestCode = 1001

    private fun saveIdentity(userIdentity: Int) {
        UserInfoStore.setUserIdentity(userIdentity)
        PushSessionManager.markRealNameVerified()
        finish()
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.btn_confirm -> {
                // identity starts at 0, so confirming before any selection does nothing.
                when (identity.get()) {
                    1 -> saveIdentity(1)
                    2 -> saveIdentity(2)
                }
            }

            R.id.img_back -> {
                when (requestCode) {
                    1001 -> {
                        PushSessionManager.unbindPushAlias()
                        navigateAction(R.id.action_global_login)
                    }

                    1002 -> {
                        finish()
                    }

                    else -> DriverLogger.errorTagged(tag, "loginRequestCode = $requestCode")
                }
            }
        }
    }

    fun selectDriverIdentity() {
        identity.set(1)
        identitySelected.set(true)
    }

    fun selectCarOwnerIdentity() {
        identity.set(2)
        identitySelected.set(true)
    }
}
