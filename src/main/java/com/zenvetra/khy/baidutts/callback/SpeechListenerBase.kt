/*
 * Implements every Baidu synthesizer callback by logging the utterance id, plus the SpeechError
 * for failures. All of these go under one tag.
 */
package com.zenvetra.khy.baidutts.callback

import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener
import com.zenvetra.driver.common.util.DriverLogger

/**
 * 合成与播报回调的基类：每个回调只记录日志，子类按需覆写
 */
open class SpeechListenerBase : SpeechSynthesizerListener {

    /**
     * Same tag as SpeechController, so engine setup and playback events read as one log stream.
     */
    private val logTag = "baidu_tts"

    override fun onSynthesizeStart(utteranceId: String?) {
        DriverLogger.debugTagged(logTag, "onSynthesizeStart:utteranceId=$utteranceId")
    }

    override fun onSynthesizeFinish(utteranceId: String?) {
        DriverLogger.debugTagged(logTag, "onSynthesizeFinish:utteranceId=$utteranceId")
    }

    override fun onSpeechStart(utteranceId: String?) {
        DriverLogger.debugTagged(logTag, "onSpeechStart:utteranceId=$utteranceId")
    }

    override fun onSpeechFinish(utteranceId: String?) {
        DriverLogger.debugTagged(logTag, "onSpeechFinish:utteranceId=$utteranceId")
    }

    override fun onError(utteranceId: String?, error: SpeechError?) {
        // Only failures are logged at the error level; the other four events are debug output.
        DriverLogger.errorTagged(logTag, "onError:utteranceId=$utteranceId,error=$error")
    }
}
