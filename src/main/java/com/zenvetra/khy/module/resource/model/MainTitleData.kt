package com.zenvetra.khy.module.resource.model

import android.view.View

import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.khy.module.resource.ResourceIds

/**
 * 标题类
 */
data class MainTitleData(
    val title: String = "",
    val titleColor: Int = ResourceIds.color.F1,
    val startShow: Int = View.GONE,
    val endShow: Int = View.GONE,
    val listener: SingleClickListener? = null
)
