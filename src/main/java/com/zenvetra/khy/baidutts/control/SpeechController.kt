package com.zenvetra.khy.baidutts.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.tts.client.SpeechSynthesizer
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.baidutts.callback.InitListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Drives the Baidu synthesizer: the engine is set up and initialised on a worker thread, then
 * the InitListener hears onInitSuccess or onInitFail, posted to the handler when one is given, else
 * to the main thread (so the listener hears it after the constructor has returned).
 * speak and release run on the same thread, after the initialisation, in the order called.
 */
class SpeechController(
    context: Context,
    private val params: SynthesizerParams,
    private val handler: Handler?,
    private val initListener: InitListener
) {
    private val logTag = "baidu_tts"
    private val appContext: Context = context.applicationContext ?: context
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()
    private val synthesizer: SpeechSynthesizer = SpeechSynthesizer.getInstance()

    @Volatile
    private var initialized = false

    init {
        worker.execute { initTts() }
    }

    private fun initTts() {
        synthesizer.setContext(appContext)
        synthesizer.setSpeechSynthesizerListener(params.listener)
        synthesizer.setAppId(params.appId)
        synthesizer.setApiKey(params.appKey, params.secretKey)
        params.params.forEach { (key, value) ->
            synthesizer.setParam(key, value)
        }
        val result = synthesizer.initTts(params.ttsMode)
        initialized = result == 0
        DriverLogger.debugTagged(logTag, "SpeechController::initTts result=$result")
        notifyListener {
            if (initialized) initListener.onInitSuccess() else initListener.onInitFail()
        }
    }

    /**
     * Speaks the text once the engine is initialised; if the initialisation failed, the text is
     * dropped and logged.
     */
    fun speak(text: String) {
        worker.execute {
            if (!initialized) {
                DriverLogger.errorTagged(logTag, "SpeechController::speak,the engine is not initialised")
                return@execute
            }
            val result = synthesizer.speak(text)
            if (result != 0) {
                DriverLogger.errorTagged(logTag, "SpeechController::speak,result=$result")
            }
        }
    }

    fun stop() {
        worker.execute { synthesizer.stop() }
    }

    fun release() {
        worker.execute {
            synthesizer.stop()
            synthesizer.release()
            initialized = false
            notifyListener { initListener.onRelease() }
        }
        worker.shutdown()
    }

    private fun notifyListener(block: () -> Unit) {
        (handler ?: Handler(Looper.getMainLooper())).post(block)
    }
}
