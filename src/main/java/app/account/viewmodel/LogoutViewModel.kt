/*
 * Gives the logout screen its title; the confirm and cancel buttons both call
 * ActivityStack.finishAll().
 */
package app.account.viewmodel

import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.util.ActivityStack
import com.zenvetra.khy.module.setting.R

class LogoutViewModel : BaseViewModel() {

    override fun getTitleId(): Int {
        return R.string.logout_title
    }

    /**
     * super.onClick is not called here, unlike the other view models.
     */
    override fun onClick(id: Int) {
        when(id) {
            R.id.btn_logout_confirm -> ActivityStack.finishAll()
            R.id.btn_logout_cancel -> ActivityStack.finishAll()
        }
    }
}
