/*
 * Bordered variant of the verification code countdown. It keeps the same start, per-second tick
 * and stop flow, but each state also sets its own background drawable along with its text and
 * colour.
 */
package com.zenvetra.khy.module.resource.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenvetra.khy.module.resource.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerCodeTimerViewWithBorder(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    private var timerJob: Job? = null
    private val defaultTime = 59
    private var remainingTime = defaultTime
    private val tickIntervalMillis = 1000L
    /**
     * Lazily created main-dispatcher scope, so tick updates run on the UI thread.
     */
    private val scopeLazy = lazy { CoroutineScope(Dispatchers.Main) }

    // 闲置状态：显示默认文本，设置背景和颜色
    private fun showIdleState() {
        isEnabled = true
        text = context.getString(R.string.ver_code_get_border)
        setTextColor(resources.getColor(R.color.ver_code_idle))
        setBackgroundResource(R.drawable.bg_ver_code_border_idle) // 默认背景
    }

    private fun launchCountdown() {
        isEnabled = false
        timerJob = getScope().launch {
            // Counts remainingTime down to 1, one tick per second, reapplying the counting colour
            // and background on each tick. After the last delay, stopCountdown cancels the job and
            // shows the idle state. With 0, nothing runs and the view stays disabled.
            repeat(remainingTime) { index ->
                val secondsLeft = remainingTime - index
                text = secondsLeft.toString() + context.getString(R.string.ver_code_countdown_border) // 倒计时文本
                setTextColor(resources.getColor(R.color.ver_code_counting_border))
                setBackgroundResource(R.drawable.bg_ver_code_border_counting) // 倒计时背景
                delay(tickIntervalMillis)
                if (secondsLeft == 1) {
                    stopCountdown()
                }
            }
        }
        timerJob?.start()
    }

    fun stopCountdown() {
        timerJob?.cancel()
        showIdleState()
    }

    fun startCountdown(totalTime: Int = defaultTime) {
        remainingTime = totalTime
        launchCountdown()
    }

    /**
     * Cancelling here stops the coroutine from updating a detached view and leaves it idle if it
     * is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown() // 视图分离时取消倒计时
    }
    private fun getScope() = scopeLazy.value
}
