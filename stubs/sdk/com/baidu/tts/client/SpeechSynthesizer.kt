// Stand-in for Baidu TTS (not rebuilt; no audio): the synthesizer. initTts needs a context and a
// non-empty app id, api key and secret key, else it fails (negative result and onError). speak
// records each text (spokenTexts, for tests) and calls the listener's synthesize and speech
// callbacks in order on the calling thread; it returns 0, or a negative code with onError.
package com.baidu.tts.client

import android.content.Context
import android.util.Log
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import java.util.concurrent.CopyOnWriteArrayList

class SpeechSynthesizer private constructor() {
    private var context: Context? = null
    private var listener: SpeechSynthesizerListener? = null
    private var appId: String? = null
    private var apiKey: String? = null
    private var secretKey: String? = null
    private val params = HashMap<String, String>()
    private var ready = false
    private var utterances = 0

    fun setContext(context: Context?): Int = 0.also { this.context = context }

    fun setSpeechSynthesizerListener(listener: SpeechSynthesizerListener?): Int = 0.also { this.listener = listener }

    fun setAppId(appId: String?): Int = 0.also { this.appId = appId }

    fun setApiKey(apiKey: String?, secretKey: String?): Int = 0.also {
        this.apiKey = apiKey
        this.secretKey = secretKey
    }

    fun setParam(key: String?, value: String?): Int {
        if (key.isNullOrEmpty() || value == null) return ERROR_PARAM
        params[key] = value
        return 0
    }

    @Synchronized
    fun initTts(mode: TtsMode?): Int {
        val problem = when {
            context == null -> "context not set"
            appId.isNullOrBlank() || apiKey.isNullOrBlank() || secretKey.isNullOrBlank() -> "app id, api key or secret key is empty"
            else -> null
        }
        ready = problem == null
        log("initTts($mode): ${problem ?: "ok"}")
        return if (problem == null) 0 else fail(null, ERROR_INIT, problem)
    }

    fun speak(text: String?): Int = speak(text, null)

    @Synchronized
    fun speak(text: String?, utteranceId: String?): Int {
        val id = utteranceId ?: (utterances++).toString()
        if (!ready) return fail(id, ERROR_NOT_INIT, "engine not initialised")
        if (text.isNullOrBlank()) return fail(id, ERROR_PARAM, "text is empty")
        spoken.add(text)
        log("speak[$id] $text with $params")
        // In this stub the four callbacks run at once on the calling thread and no audio is made,
        // unlike the real SDK, which queues the text and synthesizes and plays it in the
        // background, reporting from its own threads.
        listener?.run {
            onSynthesizeStart(id)
            onSynthesizeFinish(id)
            onSpeechStart(id)
            onSpeechFinish(id)
        }
        return 0
    }

    /**
     * Here stop does nothing and returns 0, while the real SDK stops the synthesis and playback in
     * progress.
     */
    fun stop(): Int = 0

    @Synchronized
    fun release(): Int = 0.also { ready = false }

    private fun fail(id: String?, code: Int, description: String): Int {
        listener?.onError(id, SpeechError(code, description))
        return code
    }

    private fun log(msg: String) {
        if (LoggerProxy.printable) Log.d("BaiduTTS", msg)
    }

    companion object {
        const val PARAM_SPEAKER = "per"
        const val PARAM_VOLUME = "vol"
        const val PARAM_SPEED = "spd"
        const val PARAM_PITCH = "pit"
        const val PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file"
        const val PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file"
        private const val ERROR_INIT = -100
        private const val ERROR_NOT_INIT = -101
        private const val ERROR_PARAM = -102

        private val instance = SpeechSynthesizer()
        private val spoken = CopyOnWriteArrayList<String>()

        @JvmStatic
        fun getInstance(): SpeechSynthesizer = instance

        /** The texts spoken so far, in order (for tests). */
        @JvmStatic
        val spokenTexts: List<String>
            get() = spoken.toList()

        @JvmStatic
        fun clearSpokenTexts() = spoken.clear()
    }
}
