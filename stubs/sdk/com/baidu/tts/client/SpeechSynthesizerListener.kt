// Stand-in for Baidu TTS (not rebuilt): the synthesizer's callbacks, per utterance in this order:
// onSynthesizeStart, onSynthesizeFinish, onSpeechStart, onSpeechFinish (or onError).
package com.baidu.tts.client

interface SpeechSynthesizerListener {
    fun onSynthesizeStart(utteranceId: String?)
    fun onSynthesizeFinish(utteranceId: String?)
    fun onSpeechStart(utteranceId: String?)
    fun onSpeechFinish(utteranceId: String?)
    fun onError(utteranceId: String?, error: SpeechError?)
}
