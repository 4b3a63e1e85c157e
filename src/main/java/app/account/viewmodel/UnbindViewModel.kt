/*
 * On submit, runs queryDriverBound through requestWithDefaultHandlers; its success callback clears
 * the push alias, then navigates to the next step.
 */
package app.account.viewmodel

import androidx.databinding.ObservableBoolean
import app.login.data.LoginRepository
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.setting.R

class UnbindViewModel : BaseViewModel() {

    /**
     * Created on first access, so no repository exists until submit is tapped.
     */
    private val repository: LoginRepository by lazy {
        LoginRepository()
    }
    val loading = ObservableBoolean(false)

    override fun getTitleId(): Int {
        return R.string.logout_title
    }

    override fun onClick(id: Int) {
        super.onClick(id)

        when (id) {
            R.id.btn_unbind_submit -> requestWithDefaultHandlers({
                repository.queryDriverBound()
            }, { response ->
                PushSessionManager.unbindPushAlias()
                // The response value is not read; success alone triggers the navigation.
                navigateAction(R.id.action_to_next_step)
            })
        }
    }


}
