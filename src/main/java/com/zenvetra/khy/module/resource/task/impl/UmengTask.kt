/*
 * Sync task that initializes Umeng for the phone device type with a null push secret and collects
 * page statistics automatically. It takes the log switch from UserInfoStore.isDebugBuild.
 */
package com.zenvetra.khy.module.resource.task.impl

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.khy.module.resource.fragment.UserInfoStore

class UmengTask (id: String) : BaseSyncTask(id) {
    override fun v(name: String) {
        UMConfigure.init(BaseApplication.context, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(UserInfoStore.isDebugBuild())
    }
}
