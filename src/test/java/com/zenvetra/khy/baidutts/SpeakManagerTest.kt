/*
 * Checks the singleton speaker. The first text builds the engine and later texts reuse it, and
 * blank text is not spoken. A failed engine start leaves the engine null, and the failed text is
 * kept for the next attempt. Each test first resets the engine and the recorded texts.
 */
package com.zenvetra.khy.baidutts

import com.baidu.tts.client.SpeechSynthesizer
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.khy.baidutts.util.SpeakManager
import com.zenvetra.khy.driver.awaitOnMainLooper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Voice over the Baidu TTS stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpeakManagerTest {
    private val speaker = SpeakManager.instance

    @Before
    fun fresh() {
        // Clearing the engine makes every test start the engine again.
        speaker.synthesizer = null
        SpeechSynthesizer.clearSpokenTexts()
    }

    @Test
    fun theFirstTextStartsTheEngineOnceWithItsOfflineModelsAndEveryTextIsSpokenInOrder() {
        speaker.speak("第一条")
        val engine = speaker.synthesizer
        speaker.speak("第二条")
        // Blank text is skipped, so exactly two texts are recorded.
        speaker.speak("  ")

        await { SpeechSynthesizer.spokenTexts.size == 2 }
        assertEquals(listOf("第一条", "第二条"), SpeechSynthesizer.spokenTexts)
        assertSame(engine, speaker.synthesizer)
        // Starting the engine leaves its offline model files under the TTS path.
        assertTrue(File(StoragePaths.ttsPath).listFiles().orEmpty().any { it.name.startsWith("bd_etts_common_text") })
    }

    @Test
    fun aFailedStartDropsTheEngineAndTheNextTextRetriesWithTheQueuedOne() {
        val keys = BaseApplication.buildConfig
        // An empty secret key makes the engine start fail.
        BaseApplication.buildConfig = keys.copy(ttsSecretKey = "")
        speaker.speak("未播报")
        await { speaker.synthesizer == null }
        assertTrue(SpeechSynthesizer.spokenTexts.isEmpty())

        BaseApplication.buildConfig = keys
        speaker.speak("重试")
        // The retry speaks the queued text first and then the new one, giving two texts.
        await { SpeechSynthesizer.spokenTexts.size == 2 }
        assertEquals(listOf("未播报", "重试"), SpeechSynthesizer.spokenTexts)
    }

    private fun await(condition: () -> Boolean) = awaitOnMainLooper("the voice", condition = condition)
}
