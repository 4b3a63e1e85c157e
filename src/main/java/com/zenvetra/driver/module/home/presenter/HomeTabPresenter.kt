/*
 * Drives the home screen's bottom tabs. initMain stores the view model, may show a one-time
 * notification reminder, wires tab taps to switchTab and selects the starting tab. switchTab
 * decides per index whether to open the scanner, open the increase service, or switch fragments
 * through FragmentSwitcher by the tag tag + index. currentIndex and mViewModel are shared between
 * these calls, so initMain must run before any tab is tapped.
 */
package com.zenvetra.driver.module.home.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.zenvetra.driver.common.base.BasePresenter
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.dialog.NotificationRemindPopup
import com.zenvetra.driver.module.home.viewmodel.IncreaseServiceViewModel
import com.zenvetra.driver.module.home.widget.BottomBarLayout
import com.zenvetra.khy.module.resource.fragment.FragmentSwitcher
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.listener.PopupCallback

open class HomeTabPresenter : BasePresenter() {
    companion object {
        const val TAB_HOME = 0

        const val TAB_ORDER = 1

        const val TAB_SCAN = 2

        const val TAB_MESSAGE = 3

        const val TAB_PROFILE = 4

        const val TAB_MINE = 5
    }

    /**
     * Index of the last tab whose fragment was actually shown; the message branch of switchTab
     * uses it to put the bar's highlight back.
     */
    var currentIndex = 0
    /**
     * Set only in initMain; reaching the message branch of switchTab before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: IncreaseServiceViewModel
    /**
     * Prefix of fragment tags, so tab 2 is tagged "home2"; subclasses can override it to use
     * another prefix.
     */
    open val tag = "home"
    fun initMain(
        tabManager: FragmentSwitcher,
        activity: FragmentActivity,
        bottomBarLayout: BottomBarLayout,
        smoothIndex: Int = 0,
        smoothSubIndex: Int = 0,
        viewModel: IncreaseServiceViewModel,
    ) {
        this.mViewModel = viewModel
        showNotificationRemindIfNeeded(activity)
        bottomBarLayout.setListener(
            object : BottomBarLayout.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    switchTab(index, tabManager, activity, bottomBarLayout, smoothSubIndex)
                }
            })
        // Strips the prefix from the current tag to get the shown tab's index, e.g. "home3" gives
        // "3"; a null tag or a different index forces a switch to smoothIndex.
        val tagName = tabManager.currentTag?.replace(tag, "")
        if (tagName == null || smoothIndex != tagName.toInt()) {
            switchTab(smoothIndex, tabManager, activity, bottomBarLayout, smoothSubIndex)
        }
    }

    fun switchTab(
        index: Int,
        tabManager: FragmentSwitcher,
        activity: FragmentActivity,
        bottomBarLayout: BottomBarLayout,
        smoothSubIndex: Int,
    ) {
        // Tapping the tab already shown does nothing, e.g. index 1 while the current tag is
        // "home1".
        if (!TextUtils.isEmpty(tabManager.currentTag) &&
            index == tabManager.currentTag?.replace(tag, "")?.toInt()
        ) {
            return
        }
        // Scan never changes the selected tab: for identity 2 it shows a toast and stops,
        // otherwise it opens the scanner route.
        if (index == TAB_SCAN) {
            if (UserInfoStore.getUserIdentity() == 2) {
                ToastUtils.showShortToast("车队长不支持扫码")
                return
            }
            openScanner(activity)
            return
        }
        // For identity 1 the message tab is not switched to. The bar is set to the tapped index
        // and straight back to currentIndex, so the highlight stays put, and the view model's
        // increase service opens instead.
        if (index == TAB_MESSAGE && UserInfoStore.getUserIdentity() == 1) {
            bottomBarLayout.setCurrentIndex(index)
            bottomBarLayout.setCurrentIndex(currentIndex)
            mViewModel.openIncreaseService()
            return
        }

        // Dark status bar font is turned off only for the home tab.
        setStatusBarDarkFont(activity, index != TAB_HOME)
        bottomBarLayout.setCurrentIndex(index)
        currentIndex = index
        tabManager.switchTo(tag + index.toString())
        // The newly shown fragment receives smoothSubIndex under "main_smooth_sub_index", so every
        // switch made through the listener or initMain passes on the same sub index.
        tabManager.currentFragment
            .updateData(
                Bundle().apply {
                    putInt(
                        "main_smooth_sub_index",
                        smoothSubIndex,
                    )
                },
            )
    }

    private fun setStatusBarDarkFont(
        context: Activity,
        isDarkFont: Boolean,
    ) {
        ImmersionBar
            .with(context)
            .statusBarDarkFont(isDarkFont)
            .init()
    }

    private fun showNotificationRemindIfNeeded(activity: FragmentActivity) {
        // The reminder appears only when system notifications are off and the stored flag is still
        // false. The flag is written right after showing, so later calls skip it even if
        // notifications stay off.
        val openNoti =
            NotificationManagerCompat.from(activity).areNotificationsEnabled()
        val mmkvStore = MmkvStore
        val isOpenNotiRemind = mmkvStore.getBoolean("app_notification_open", false)
        if (!openNoti && !isOpenNotiRemind) {
            val popup = NotificationRemindPopup(activity)

            popup.setListener(
                object : PopupCallback {
                    override fun onConfirm() {
                        // 前往开启
                        openNotificationSettings(activity)
                        popup.dismiss()
                    }

                    override fun onCancel() {
                        popup.dismiss()
                    }
                })

            if (!popup.isShowing) {
                popup.showPopupWindow()
                mmkvStore.put("app_notification_open", true)
            }
        }
    }

    private fun openNotificationSettings(activity: FragmentActivity) {
        // Tries the per-app notification settings screen first. If starting it throws, the error
        // is logged and the same intent is retargeted to the app details page, and a failure there
        // is only logged.
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", UserInfoStore.getAppPackageName())
            intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo.uid)
            intent.putExtra("app_package", UserInfoStore.getAppPackageName())
            intent.putExtra("app_uid", activity.applicationInfo.uid)
            activity.startActivity(intent)
        } catch (e: Exception) {
            DriverLogger.error(e.message)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The app's details page is chosen by the package Uri.
            intent.data = Uri.fromParts("package", UserInfoStore.getAppPackageName(), null)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                DriverLogger.error(e.message)
            }
        }
    }

    private fun openScanner(activity: FragmentActivity) {
        Router.navigate("/scan/ScanActivity")
    }
}
