/*
 * Lets a debug screen edit the API connection settings. Each field is seeded from the current
 * ApiConfig value. The confirm button writes all six values to MmkvStore, copies them into
 * ApiConfig, points RetrofitUrlManager's global domain at the new base URL, and then goes back.
 */
package com.zenvetra.driver.module.login.viewmodel

import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.login.R
import com.zenvetra.khy.module.resource.http.ApiConfig
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class DebugViewModel : BaseViewModel() {

    /**
     * Each field is seeded once, at construction. Later ApiConfig changes show only in a new
     * instance.
     */
    val tenantId = StringObservableField(ApiConfig.tenantId)
    val platformId = StringObservableField(ApiConfig.platformId)
    val userType = StringObservableField(ApiConfig.userType)
    val apiVersion = StringObservableField(ApiConfig.apiVersion)
    val baseUrl = StringObservableField(ApiConfig.baseUrl)
    val webUrl = StringObservableField(ApiConfig.webUrl)

    override fun getTitleId(): Int = R.string.fragment_debug

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.btn_sure -> {
                // The stored keys and the in-memory ApiConfig are separate. Both writes are needed
                // for a change to be persisted and to apply at once.
                val store = MmkvStore
                store.put("api_base_url", baseUrl.get())
                store.put("api_web_url", webUrl.get())
                store.put("api_head_tenant_id", tenantId.get())
                store.put("api_head_platform_id", platformId.get())
                store.put("api_head_user_type", userType.get())
                store.put("api_head_api_version", apiVersion.get())

                ApiConfig.baseUrl = baseUrl.get()
                ApiConfig.webUrl = webUrl.get()
                ApiConfig.tenantId = tenantId.get()
                ApiConfig.platformId = platformId.get()
                ApiConfig.userType = userType.get()
                ApiConfig.apiVersion = apiVersion.get()

                ToastUtils.showShortToast(getString(R.string.setting_success))
                // Runs after ApiConfig.baseUrl is assigned, so the global domain becomes the
                // edited URL, not the old one.
                RetrofitUrlManager.getInstance().setGlobalDomain(ApiConfig.baseUrl)
                goBack()
            }
        }
    }
}
