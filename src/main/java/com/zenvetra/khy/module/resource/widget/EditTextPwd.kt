/*
 * Password field with an eye icon at its end edge that toggles between masked and plain text. The
 * icon is present only while there is text: onTextChanged either calls updateIcon or removes the
 * drawable. onTouchEvent sends touches inside the icon area to onIconTouch. A press flips eyeOn,
 * then the icon and the transformation method both follow the new eyeOn value.
 */
package com.zenvetra.khy.module.resource.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.zenvetra.khy.module.resource.R

class EditTextPwd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // 图标资源：眼睛开/关状态
    private val eyeOnIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_eye_open, null) as Drawable
    private val eyeOffIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_eye_closed, null) as Drawable

    private var currentIcon: Drawable = eyeOnIcon // 当前图标
    /**
     * Setting this from outside does not redraw the icon or change the masking; the icon catches
     * up on the next updateIcon call.
     */
    var eyeOn: Boolean = false // 当前眼睛状态，true 显示密码，false 隐藏密码

    // 清除图标
    private fun clearDrawables() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    // 判断是否显示图标
    private fun isPasswordIconVisible(): Boolean {
        val icon = compoundDrawablesRelative[2]
        return icon != null
    }

    // 处理密码显示/隐藏交互
    private fun onIconTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val selection = selectionEnd // 备份光标位置
                eyeOn = !eyeOn // 切换眼睛状态
                updateIcon() // 更新图标

                // 切换密码显示方式
                transformationMethod = if (eyeOn) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }

                // Puts the cursor back at the end position saved before the transformation swap.
                setSelection(selection) // 恢复光标位置
            }

            // The toggle happens on press; release only drops the icon when the field is empty.
            MotionEvent.ACTION_UP -> {
                if (text?.length == 0) {
                    clearDrawables() // 输入为空时清除图标
                }
            }
        }
    }

    // 更新图标显示
    private fun updateIcon() {
        // With the starting eyeOn of false, typing shows the closed-eye icon, even though
        // currentIcon was initialised to the open one.
        currentIcon = if (eyeOn) eyeOnIcon else eyeOffIcon
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, currentIcon, null)
    }

    // 判断点击是否在图标范围
    private fun isTouchOnIcon(event: MotionEvent): Boolean = when {
        // Same end-edge hit test as the clear field, using the width of whichever eye icon is
        // current.
        layoutDirection == LAYOUT_DIRECTION_RTL ->
            event.x < paddingStart + currentIcon.intrinsicWidth

        else ->
            event.x > width - currentIcon.intrinsicWidth - paddingEnd
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (!text.isNullOrEmpty()) {
            updateIcon() // 输入内容时显示图标
        } else {
            clearDrawables() // 输入为空时清除图标
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isPasswordIconVisible() && isTouchOnIcon(event)) {
            onIconTouch(event)
            return true // 拦截事件
        }
        return super.onTouchEvent(event) // 未处理事件交由父类
    }
}
