/*
 * Gives the account settings screen its title and, after the base click handling, sends a tap on
 * the logout item to the logout navigation action.
 */
package app.account.viewmodel

import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.khy.module.setting.R

class AccountSettingsViewModel : BaseViewModel() {

    override fun getTitleId(): Int {
        return R.string.account_settings_title
    }

    override fun onClick(id: Int) {
        super.onClick(id)

        when (id) {
            R.id.item_logout -> navigateAction(R.id.action_to_logout)
        }
    }
}
