/*
 * Holds the settings for a title bar: background colour, a leading image, an observable centre
 * title, trailing text or image with its visibility, an optional click listener and a divider
 * flag.
 */
package com.zenvetra.driver.common.model

import android.view.View

import com.zenvetra.driver.common.R
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.callback.databind.StringObservableField

/**
 * Every field has a default, so callers pass only what differs; colours and images given as 0 mean
 * none was set.
 */
data class CustomTitleData(
    val bgColor : Int = R.color.white ,
    /**
     * 标题左侧，一般是返回（图片）
     */
    val startImage : Int = R.mipmap.icon_back2,
    /**
     * 标题处于中间的标题（一般是文字）
     */
    val centerTitle : StringObservableField = StringObservableField(""),
    val centerColor : Int = 0,
    /**
     * 标题处于尾部（一般是文字）
     */
    val endTitle : String = "",
    val endColor : Int = 0,
    /**
     * 标题处于尾部（图片）
     */
    val endImage : Int = 0,
    val endImageVisibility : Int = View.GONE,
    val listener: SingleClickListener? = null,

    val showLine: Boolean = false
)
