package com.zenvetra.khy.baidutts.control

import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode

/**
 * 引擎初始化参数：鉴权信息、引擎模式、合成参数（发音人、音量、语速、语调、离线模型文件）与回调
 */
class SynthesizerParams(
    val appId: String,
    val appKey: String,
    val secretKey: String,
    val ttsMode: TtsMode,
    val params: Map<String, String>,
    val listener: SpeechSynthesizerListener
)
