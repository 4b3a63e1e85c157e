package com.zenvetra.khy.module.resource.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * A row of one-digit boxes for an SMS code. Typing moves on to the next box, delete on an empty
 * box goes back; every change reports the code so far, and filling the last box reports the
 * whole code as finished.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // The app's codes have four digits.
    private val boxCount = 4

    interface OnCodeFinishListener {
        fun onCodeChanged(view: View?, content: String?)

        fun onCodeFinish(view: View?, content: String?)
    }

    private var listener: OnCodeFinishListener? = null
    private val boxes = ArrayList<AppCompatEditText>()
    // Set while boxes are written from code, so their watchers do not report half states.
    private var updating = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in 0 until boxCount) {
            val box = AppCompatEditText(context)
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            box.filters = arrayOf(InputFilter.LengthFilter(boxCount))
            box.addTextChangedListener(object : InputTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    if (!updating) onBoxChanged(i, s?.toString().orEmpty())
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && box.text.isNullOrEmpty() && i > 0
                ) {
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else {
                    false
                }
            }
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            boxes.add(box)
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    /** The digits typed so far, box by box. */
    fun getContent(): String = boxes.joinToString("") { it.text?.toString().orEmpty() }

    /** Empties every box and puts the focus back on the first one. */
    fun clearCode() {
        updating = true
        boxes.forEach { it.setText("") }
        updating = false
        boxes.firstOrNull()?.requestFocus()
    }

    /**
     * A box holds one digit: more than one (typed fast or pasted) spreads over the boxes that
     * follow.
     */
    private fun onBoxChanged(index: Int, text: String) {
        if (text.length > 1) {
            updating = true
            var next = index
            for (c in text) {
                if (next >= boxCount) break
                boxes[next].setText(c.toString())
                next++
            }
            updating = false
            boxes[minOf(next, boxCount - 1)].requestFocus()
        } else if (text.length == 1 && index < boxCount - 1) {
            boxes[index + 1].requestFocus()
        }
        val content = getContent()
        listener?.onCodeChanged(this, content)
        if (content.length == boxCount) {
            listener?.onCodeFinish(this, content)
        }
    }
}
