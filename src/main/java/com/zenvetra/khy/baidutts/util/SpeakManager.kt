/*
 * Queues text and speaks it through one shared SpeechController. The first speak call queues its
 * text and starts the engine with parameters from buildInitConfig and buildParams. Later calls
 * queue while ready is false. onInitSuccess then speaks the queue in order, under the same lock
 * that speak uses. onInitFail and onRelease drop the controller, so the next speak starts a new
 * engine.
 */
package com.zenvetra.khy.baidutts.util

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.baidutts.callback.InitListener
import com.zenvetra.khy.baidutts.callback.SpeechListenerBase
import com.zenvetra.khy.baidutts.control.SpeechController
import com.zenvetra.khy.baidutts.control.SynthesizerParams
import java.io.IOException

/**
 * 单例专门处理语音播报
 */
class SpeakManager : SpeechListenerBase(), InitListener {
    private val tag: String = "baidu_tts"

    /**
     * 播报者
     */
    var synthesizer: SpeechController? = null

    /**
     * 当前使用的语音引擎
     */
    var ttsMode: TtsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE

    /**
     * 等待播报的文本数据
     */
    private val pendingTexts = mutableListOf<String>()

    /**
     * True once the engine has started: until then every text waits in pendingTexts, so texts are
     * spoken in the order given.
     */
    private var ready = false

    /**
     * 播报者的性别
     */
    var speakerGender = "F"

    /**
     * Returns null when TtsResourceLoader throws IOException, and buildParams then leaves out the
     * model file paths.
     */
    private fun createVoiceEngine(voiceType: String): TtsResourceLoader? {
        var voice: TtsResourceLoader? = null
        try {
            voice = TtsResourceLoader(BaseApplication.context, voiceType)
        } catch (e: IOException) {
            DriverLogger.errorTagged(tag, e.message)
        }
        return voice
    }

    private fun buildInitConfig(callback: SpeechSynthesizerListener): SynthesizerParams {
        DriverLogger.debugTagged(tag, "SpeakManager::getInitConfig")

        val params: Map<String, String> = buildParams()

        return SynthesizerParams(
            BaseApplication.buildConfig.ttsAppId,
            BaseApplication.buildConfig.ttsAppKey,
            BaseApplication.buildConfig.ttsSecretKey,
            ttsMode,
            params, callback
        )
    }

    /**
     * Speaker, volume, speed and pitch are fixed strings. speakerGender and ttsMode are read only
     * here, during initTts, so a change to them affects only the next engine, built after
     * synthesizer has been dropped.
     */
    private fun buildParams(): Map<String, String> {
        val params = HashMap<String, String>()
        val speaker = "0"
        params.apply {
            // 发音人
            put(SpeechSynthesizer.PARAM_SPEAKER, speaker)
            // 设置合成的音量
            put(SpeechSynthesizer.PARAM_VOLUME, "15")
            // 设置合成的语速
            put(SpeechSynthesizer.PARAM_SPEED, "8")
            // 设置合成的语调
            put(SpeechSynthesizer.PARAM_PITCH, "7")
            // 离线或混合模式：离线文本模型与声学模型文件
            if (ttsMode != TtsMode.ONLINE) {
                // speakerGender ("F" by default) is the voiceType handed to the loader. If loading
                // fails, neither path is set.
                createVoiceEngine(speakerGender)?.let {
                    put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, it.textPath)
                    put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, it.voicePath)
                }
            }
        }
        return params
    }

    /**
     * 初始化
     */
    private fun initTts() {
        DriverLogger.debugTagged(tag, "SpeakManager::initialTts")
        val isMd = AppInfoUtils.isDebugBuild()
        LoggerProxy.printable(isMd) // 日志打印在logcat中
        val initConfig = buildInitConfig(this) // 此处可以改为 含有您业务逻辑的SpeechSynthesizerListener的实现类
        // ready is cleared before the controller is built, so texts spoken during startup go to
        // pendingTexts.
        ready = false
        synthesizer = SpeechController(BaseApplication.context, initConfig, null, this)
    }

    override fun onInitSuccess() {
        DriverLogger.debugTagged(tag, "SpeakManager::init:onSuccess")
        // Setting ready and flushing under the pendingTexts lock means a concurrent speak either
        // queues before the flush or speaks after it, which keeps the order. Example: speak("A")
        // starts the engine with queue [A], and speak("B") during startup makes it [A, B]. Here A
        // and then B are spoken and the queue is emptied. A later speak("C") goes straight to the
        // synthesizer.
        synchronized(pendingTexts) {
            ready = true
            flushPendingTexts()
        }
    }

    override fun onInitFail() {
        // Queued texts are kept. Because synthesizer becomes null, the next speak queues its text
        // behind them and starts a new engine, and that engine's success speaks them all.
        ready = false
        synthesizer = null
        DriverLogger.debugTagged(tag, "SpeakManager::init:onFail")
    }

    override fun onRelease() {
        // Same reset as onInitFail: the next speak call builds a new engine.
        ready = false
        synthesizer = null
        DriverLogger.debugTagged(tag, "SpeakManager::onRelease")
    }

    /**
     * 播报引擎初始化完成后触发播报
     */
    private fun flushPendingTexts() {
        // Callers hold the pendingTexts lock. Texts go to speak in the order they were queued, and
        // then the list is emptied.
        DriverLogger.debugTagged(tag, "SpeakManager::loopSpeak")
        if (pendingTexts.isNotEmpty()) {
            pendingTexts.forEach {
                synthesizer?.speak(it)
            }
            pendingTexts.clear()
        } else {
            DriverLogger.debugTagged(tag, "SpeakManager::loopSpeak,the list is empty")
        }
    }

    /**
     * 播报出错回调
     */
    override fun onError(utteranceId: String?, error: SpeechError?) {
        // Each speech callback keeps the base behaviour via super and only adds a debug log.
        super.onError(utteranceId, error)
        DriverLogger.debugTagged(
            tag,
            "SpeakManager::onError:utteranceId=$utteranceId,speechError=[code = ${error?.code},dec = ${error?.description}]"
        )
    }

    /**
     * 播报结束回调
     */
    override fun onSpeechFinish(utteranceId: String?) {
        super.onSpeechFinish(utteranceId)
        DriverLogger.debugTagged(tag, "SpeakManager::onSpeechFinish:utteranceId=$utteranceId")
    }

    /**
     * 播报开始回调
     */
    override fun onSpeechStart(utteranceId: String?) {
        super.onSpeechStart(utteranceId)
        DriverLogger.debugTagged(tag, "SpeakManager::onSpeechStart:utteranceId=$utteranceId")
    }

    /**
     * 合成结束回调
     */
    override fun onSynthesizeFinish(utteranceId: String?) {
        super.onSynthesizeFinish(utteranceId)
        DriverLogger.debugTagged(tag, "SpeakManager::onSynthesizeFinish:utteranceId=$utteranceId")
    }

    /**
     * 合成开始回调
     */
    override fun onSynthesizeStart(utteranceId: String?) {
        super.onSynthesizeStart(utteranceId)
        DriverLogger.debugTagged(tag, "SpeakManager::onSynthesizeStart:utteranceId=$utteranceId")
    }

    /**
     * 播报文字
     */
    fun speak(text: String) {
        DriverLogger.debugTagged(tag, "SpeakManager::speak,text=$text")
        // Blank text, including whitespace-only text, is rejected before locking and is neither
        // queued nor spoken.
        if (text.isBlank()) {
            DriverLogger.errorTagged(tag, "speak,the text is null or blank")
            return
        }
        synchronized(pendingTexts) {
            // There are three cases under the lock. With no controller, the text is queued and one
            // is started. With a controller that is not yet ready, the text is queued. Otherwise
            // it is spoken at once.
            if (synthesizer == null) {
                DriverLogger.debugTagged(tag, "SpeakManager::speak,synthesizer is null ,init start")
                pendingTexts.add(text)
                initTts()
            } else if (!ready) {
                // The engine is still starting: wait behind the texts queued before
                pendingTexts.add(text)
            } else {
                DriverLogger.debugTagged(tag, "SpeakManager::speak,speak")
                synthesizer?.speak(text)
            }
        }
    }

    companion object {
        /**
         * Every caller of instance shares one SpeakManager, created on first access. The lazy is
         * synchronized, so concurrent first accesses still get the same object.
         */
        val instance: SpeakManager
            get() = instanceLazy.value

        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SpeakManager()
        }
    }
}
