/*
 * Countdown button for requesting a verification code. startCountdown disables the view and runs a
 * main-thread coroutine that rewrites the text each second. stopCountdown cancels that coroutine
 * and restores the clickable idle text.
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

class VerCodeTimerView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    private var timerJob: Job? = null
    private val defaultTime = 59
    private var remainingTime = defaultTime
    private val tickIntervalMillis = 1000L
    /**
     * Created on the first getScope call and bound to the main dispatcher, so every text and
     * colour update runs on the UI thread.
     */
    private val scopeLazy = lazy { CoroutineScope(Dispatchers.Main) }

    // 闲置状态：恢复可点击，显示默认文本和颜色
    private fun showIdleState() {
        isEnabled = true
        text = context.getString(R.string.ver_code_get)
        setTextColor(resources.getColor(R.color.ver_code_idle))
    }

    private fun launchCountdown() {
        isEnabled = false
        timerJob = getScope().launch {
            // For totalTime 59 the text shows 59 down to 1; after the delay that follows 1, the
            // job stops itself and the idle state returns. A totalTime of 0 runs no iterations and
            // leaves the view disabled.
            repeat(remainingTime) { index ->
                val secondsLeft = remainingTime - index
                text = secondsLeft.toString() + context.getString(R.string.ver_code_countdown) // 倒计时文本
                setTextColor(resources.getColor(R.color.ver_code_counting))
                delay(tickIntervalMillis)
                if (secondsLeft == 1) {
                    stopCountdown()
                }
            }
        }
        timerJob?.start()
    }

    /**
     * Also called from inside the countdown job, where cancelling its own job ends the loop.
     */
    fun stopCountdown() {
        timerJob?.cancel()
        showIdleState()
    }

    fun startCountdown(totalTime: Int = defaultTime) {
        remainingTime = totalTime
        launchCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown() // 视图分离时取消倒计时
    }
    private fun getScope() = scopeLazy.value
}
