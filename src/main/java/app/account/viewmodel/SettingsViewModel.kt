package app.account.viewmodel

import android.os.Bundle
import android.view.View
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.callback.databind.IntObservableField
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.listener.adapter.SingleClickAdapter
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.VersionChecker
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.AppVersionData
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import com.zenvetra.khy.module.setting.R

/**
 * Settings home: the phone headline, the version row, account security, the agreement page and
 * logout.
 */
class SettingsViewModel : ResourceViewModel() {

    /**
     * The logged-in phone number, shown in the headline.
     */
    val headline = StringObservableField()

    /**
     * Visibility of the "new version" mark on the version row; shown once a check finds a newer
     * version.
     */
    val countField = IntObservableField(View.GONE)

    /**
     * The latest version the server reports; the page shows the update dialog for it.
     */
    val appVersion = SingleClickAdapter<AppVersionData>()

    override fun getTitleId() = R.string.setting

    private fun checkVersion() {
        requestWithDefaultHandlers({
            repository.getAppVersion()
        }, {
            val upToDate = VersionChecker.isVersionUpToDate(BaseApplication.buildConfig.versionName, it.version)
            countField.set(if (upToDate) View.GONE else View.VISIBLE)
            appVersion.postValue(it)
        })
    }

    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.itemTwo -> navigateAction(R.id.AccountSecurityFragment)
            R.id.tvLabel, R.id.tvStatus, R.id.tvValue -> checkVersion()
            R.id.itemThree -> WebUrls.jumpWebPage(WebUrls.privacyUser, Bundle().apply {
                putBoolean("show_title", true)
            })
            R.id.itemFour -> PushSessionManager.logout()
        }
    }
}
