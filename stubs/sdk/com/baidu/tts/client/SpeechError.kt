// Stand-in for Baidu TTS (not rebuilt): an error reported to SpeechSynthesizerListener.onError.
package com.baidu.tts.client

class SpeechError(val code: Int, val description: String) {
    override fun toString() = "SpeechError(code=$code, description=$description)"
}
