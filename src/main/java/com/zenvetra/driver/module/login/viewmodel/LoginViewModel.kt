/*
 * A ViewModel for the login screen. loadPlatformConfig fetches the platform config and passes its
 * image name to getThumbnailFile, which stores the resulting URL in imageUrl. loadDriverInfo saves
 * the driver's base info and then navigates according to the real-name authentication status.
 * Clicks on the two protocol links open the matching web pages.
 */
package com.zenvetra.driver.module.login.viewmodel

import android.os.Bundle
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.khy.module.resource.ext.requestWithCallbacks
import com.zenvetra.khy.module.resource.ext.requestWithDefaultHandlers
import com.zenvetra.khy.module.resource.fragment.PushSessionManager
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.response.PlatformConfigData
import com.zenvetra.khy.module.resource.response.ThumbnailFileData
import com.zenvetra.khy.module.resource.response.center.DriverBaseInfoVO
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel

/**
 * @Description: 登录
 */
open class LoginViewModel : ResourceViewModel() {
    /**
     * Created on first use, which is the first request.
     */
    override val repository: LoginRepository by lazy { LoginRepository() }

    /**
     * Stays blank until a thumbnail request succeeds; loadPlatformConfig uses it to skip
     * reloading.
     */
    val imageUrl = StringObservableField()

    val logoResId: Int
        get() = R.mipmap.ic_company_logo

    val versionName: String = BaseApplication.buildConfig.versionName

    /**
     * The base handling runs first; only the two protocol ids are handled here, and any other id
     * is ignored.
     */
    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.txt_user_protocol -> {
                WebUrls.jumpWebPage("privacy_user", Bundle().apply {
                    this.putBoolean("show_title", true)
                })
            }
            R.id.txt_privacy_policy -> {
                WebUrls.jumpWebPage("privacy_private", Bundle().apply {
                    this.putBoolean("show_title", true)
                })
            }
        }
    }

    /**
     * The login screen's start: the platform config (logo) is loaded once.
     */
    fun initData() = loadPlatformConfig()

    /**
     * 加载平台配置信息
     */
    fun loadPlatformConfig() {
        // Once a URL is stored, further calls do nothing. A call made while the first request is
        // still running sends another request, because imageUrl is still blank.
        if (this.imageUrl.get().isNotBlank()) return
        // Failures and token expiry are only logged and show no dialog; on success the thumbnail
        // lookup follows, with an empty process string.
        this.requestWithCallbacks({ repository.fetchPlatformConfig() }, onError = { appException ->
            DriverLogger.errorTagged(
                tag, "$className::getPlatformConfig: uncheck " +
                        "error,errorCode = ${appException.errCode},errorMsg = ${appException.errorMsg}"
            )
        }, isShowDialog = false, onTokenOut = { appException ->
            DriverLogger.errorTagged(
                tag, "$className::getPlatformConfig, uncheck token error," +
                        "errorCode = ${appException.errCode},errorMsg = ${appException.errorMsg}"
            )
        }, onSuccess = { data: PlatformConfigData ->
            getThumbnailFile(data.reduceImageName, "")
        })
    }

    /**
     * 加载司机基础信息
     */
    fun loadDriverInfo() {
        // Failures go to the default handlers; on success the info is saved before navigating.
        this.requestWithDefaultHandlers(
            { repository.getDriverInfo() },
            { driverInfo: DriverBaseInfoVO ->
                //保存司机基础信息
                UserInfoStore.saveDriverBaseInfo(driverInfo)
                //获取实名认证状态，根据实名认证状态，判断导航
                navigateByAuthStatus(driverInfo.realNameAuthVO?.authStatus == 1)
            }
        )
    }

    /**
     * Sets imageUrl from the response URL, which makes later loadPlatformConfig calls return
     * early.
     */
    private fun getThumbnailFile(filename: String, process: String) {
        this.requestWithCallbacks(
            { repository.getThumbnail(filename, process) },
            onError = { appException ->
                DriverLogger.errorTagged(
                    tag,
                    "$className::getThumbnailFile: uncheck error,errorCode = ${appException.errCode},errorMsg = ${appException.errorMsg}"
                )
            },
            isShowDialog = false,
            onTokenOut = { appException ->
                DriverLogger.errorTagged(
                    tag,
                    "$className::getThumbnailFile, uncheck token error,errorCode = ${appException.errCode},errorMsg = ${appException.errorMsg}"
                )
            },
            onSuccess = { data: ThumbnailFileData ->
                imageUrl.set(data.url)
            }
        )
    }

    private fun navigateByAuthStatus(
            realNameAuth: Boolean
    ) {
        // A verified driver gets identity 1 and goes to the main screen, and this screen is
        // finished.
        if (realNameAuth) {
            UserInfoStore.setUserIdentity(1)
            PushSessionManager.navigateToMain()
            finish()
        } else {
            this.navigateAction(
                R.id.action_login_to_identity_selection,
                Bundle().apply {
                    // Request code 1001 is passed in the bundle for the identity-selection
                    // destination.
                    this.putInt("login_request_code", 1001)
                }
            )
        }
    }

}
