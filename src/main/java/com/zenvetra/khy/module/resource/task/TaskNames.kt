/*
 * Holds the string keys that TaskFactory.a matches. Each value must stay unique, because a
 * duplicate would leave the later when branch unreachable. Mixed-case values such as task_autoSize
 * must be matched exactly.
 */
package com.zenvetra.khy.module.resource.task

object TaskNames {
    const val TASK_REGISTER_ACTIVITY = "task_register_activity"
    const val TASK_XLOG = "task_xlog"
    const val TASK_AUTO_SIZE = "task_autoSize"
    const val TASK_BUGLY = "task_bugly"
    const val TASK_GE_TUI = "task_ge_tui"
    const val TASK_KEEP_LIVE = "task_keep_live"
    const val TASK_REGISTER_NETWORK_SERVICE = "task_register_network_service"
    const val TASK_MMKV = "task_mmkv"
    const val TASK_AROUTER = "task_arouter"
    const val TASK_INIT_APP = "task_init_app"
    const val TASK_JS_BRIDGE = "task_js_bridge"
    const val TASK_LIVE_EVENT_BUS = "task_live_event_bus"
    const val TASK_UMENG = "task_umeng"
}
