// Stand-in for Baidu TTS (not rebuilt): the engine mode given to initTts.
package com.baidu.tts.client

enum class TtsMode { ONLINE, MIX }
