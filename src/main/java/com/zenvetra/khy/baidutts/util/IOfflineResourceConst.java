package com.zenvetra.khy.baidutts.util;

import com.baidu.tts.client.TtsMode;

/**
 * Engine mode and offline resources of the Baidu TTS engine. In MIX mode the engine falls back to
 * the offline models (copied from assets by TtsResourceLoader) when the network is poor.
 */
public interface IOfflineResourceConst {

    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.MIX;

    /** Speaker codes understood by TtsResourceLoader. */
    String VOICE_MALE = "M";
    String VOICE_FEMALE = "F";
    String VOICE_DUXY = "X";
    String VOICE_DUYY = "Y";
}
