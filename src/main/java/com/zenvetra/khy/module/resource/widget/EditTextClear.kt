/*
 * Edit text that shows a clear icon at its end edge while it holds text, and empties itself when
 * that icon is tapped. onTextChanged adds or removes the end drawable. onTouchEvent uses that
 * drawable's presence plus a position test to decide whether a touch goes to the clear handling or
 * to normal editing.
 */
package com.zenvetra.khy.module.resource.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.zenvetra.khy.module.resource.R

class EditTextClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * Loaded once at construction; the cast throws if the resource lookup returns null.
     */
    private val clearIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_clear, null) as Drawable
    private var currentIcon: Drawable = clearIcon // 当前图标

    // 清除图标
    private fun clearDrawables() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    // 判断是否显示图标
    private fun isClearIconVisible(): Boolean {
        // Index 2 of the relative drawables is the end slot, the only slot this class ever fills.
        val icon = compoundDrawablesRelative[2]
        return icon != null
    }

    // 处理清除交互
    private fun onClearTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> showClearIcon()

            // Clearing the text also fires onTextChanged with empty text, which removes the icon
            // as well.
            MotionEvent.ACTION_UP -> {
                text?.clear() // 清空内容
                clearDrawables() // 清除图标
            }
        }
    }

    // 显示清除图标
    private fun showClearIcon() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, currentIcon, null)
    }

    // 判断点击是否在清除图标范围
    private fun isTouchOnClearIcon(event: MotionEvent): Boolean = when {
        // In RTL the hit test is measured from the start side. Otherwise, with width 600, icon 48
        // and paddingEnd 12, any x above 540 counts as a hit.
        layoutDirection == LAYOUT_DIRECTION_RTL ->
            event.x < paddingStart + currentIcon.intrinsicWidth

        else ->
            event.x > width - currentIcon.intrinsicWidth - paddingEnd
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (!text.isNullOrEmpty()) {
            showClearIcon()
        } else {
            clearDrawables()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isClearIconVisible() && isTouchOnClearIcon(event)) {
            onClearTouch(event)
            return true // 拦截事件
        }
        // 未处理的事件交给父类
        return super.onTouchEvent(event)
    }
}
