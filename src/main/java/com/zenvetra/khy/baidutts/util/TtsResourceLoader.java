/*
 * Picks offline speech resource files for a speaker code and ensures each one exists on local
 * storage, copying it from the app assets into the StoragePaths directory when it is absent. The
 * constructor stores that directory before calling selectVoice, so both path getters are set once
 * it returns. Calling selectVoice again switches the speaker.
 */
package com.zenvetra.khy.baidutts.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.zenvetra.driver.common.constant.StoragePaths;
import com.zenvetra.driver.common.util.DriverLogger;
import com.zenvetra.driver.common.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class TtsResourceLoader implements IOfflineResourceConst {
    private final String logTag = "baidu_tts";
    private AssetManager assets;
    private static HashMap<String, Boolean> loadedFlags = new HashMap<>();
    private String baseDir;
    private String textPath;
    private String voicePath;

    public TtsResourceLoader(Context context, String speaker) throws IOException {
        assets = context.getApplicationContext().getApplicationContext().getAssets();
        baseDir = StoragePaths.INSTANCE.getTtsPath();
        selectVoice(speaker);
    }

    private String copyAssetIfMissing(String filename) {
        String tempFilePath = baseDir + filename;
        File file = new File(tempFilePath);
        // An existing file is reused as is and only a missing one is copied. The copy result is
        // just logged, so the returned path may still point at no file.
        if (!file.exists()) {
            file = FileUtils.INSTANCE.copyAssetToFile(filename, baseDir, filename);
            if (file.exists()) {
                DriverLogger.INSTANCE.debugTagged("baidu_tts", "copyAssetsFile:success");
            } else {
                DriverLogger.INSTANCE.debugTagged("baidu_tts", "copyAssetsFile:fail");
            }
        }
        return tempFilePath;
    }

    public String getVoicePath(){
        return voicePath;
    }

    public String getTextPath(){
        return textPath;
    }

    /**
     * Only "M", "F", "X" and "Y" select a voice file. The shared text file is copied first, then
     * the voice file, and both paths are replaced on every call.
     */
    public void selectVoice(String speaker) {
        String voiceName = "";
        if ("M".equals(speaker)) {
            voiceName = "bd_etts_common_speech_m15_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("F".equals(speaker)) {
            voiceName = "bd_etts_common_speech_f7_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("X".equals(speaker)) {
            voiceName = "bd_etts_common_speech_yyjw_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("Y".equals(speaker)) {
            voiceName = "bd_etts_common_speech_as_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else {
            DriverLogger.INSTANCE.errorTagged("baidu_tts", "copyAssetsFile:success");
        }
        textPath = copyAssetIfMissing("bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20190710.dat");
        voicePath = copyAssetIfMissing(voiceName);
    }
}
