/*
 * Names LocalService as its peer; all guard behaviour comes from GuardService.
 */
package com.zenvetra.driver.locationsdk.keeplive.service

import android.app.Service

/**
 * 守护进程服务（":remote" 进程），与 LocalService 互相守护
 */
class RemoteService : GuardService() {

    override val peerClass: Class<out Service> = LocalService::class.java
}
