package com.zenvetra.khy.driver.services.push

import com.igexin.sdk.PushService

/**
 * 个推推送服务
 */
class MyPushService : PushService() {

}
