package com.zenvetra.khy.driver

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.tts.client.SpeechSynthesizer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.khy.driver.databinding.ActivityBannerTestBinding
import com.zenvetra.khy.driver.ui.test.AppUpdateActivity
import com.zenvetra.khy.driver.ui.test.BaiduTTSActivity
import com.zenvetra.khy.driver.ui.test.BannerTestHandler
import com.zenvetra.khy.module.resource.dialog.UpdateDialog
import com.zenvetra.khy.module.resource.fragment.ImageFileLoader
import com.zenvetra.khy.module.resource.viewmodel.ResourceViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The test screens, Glide's cache module. */
@RunWith(RobolectricTestRunner::class)
class TestScreensTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the test that
     * is running now.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theUpdateScreenDownloadsAndOffersTheReleaseTheServerAnswers() {
        TestServer.connect()
        // Clears stored key-value state so values saved by earlier tests cannot change what the
        // screen does.
        MmkvStore.clearAll()
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        // Asking the activity as owner gives the same ResourceViewModel instance the screen uses,
        // provided the screen obtained it through the same owner, so its live data shows the
        // screen's own version check.
        val versions = ViewModelProvider(screen)[ResourceViewModel::class.java].appVersionLiveData
        // The version check is asynchronous, and the download button needs its result.
        await("the version check") { versions.value != null }

        screen.findViewById<Button>(R.id.btn_down1)!!.performClick()
        // Falls back to the internal cache folder when there is no external cache directory, which
        // is the case when no external storage is available.
        val apk = File(app.externalCacheDir ?: app.cacheDir, "test1.apk")
        await("the download") { apk.exists() }
        assertEquals(22L, apk.length())

        screen.findViewById<Button>(R.id.btn_down2)!!.performClick()
        // getLatestDialog returns the most recently created dialog, and the `is` check also
        // rejects null.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UpdateDialog && dialog.isShowing)
    }

    @Test
    fun theTtsScreenSpeaksWhatWasTyped() {
        TestServer.connect()
        // Clears the recorded texts so only speech from this test can satisfy the wait below.
        SpeechSynthesizer.clearSpokenTexts()
        val screen = Robolectric.buildActivity(BaiduTTSActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edit_voice)!!.setText("请到3号门装货")
        screen.findViewById<Button>(R.id.btn_play)!!.performClick()

        // Synthesis happens asynchronously, so the spoken text is polled for rather than checked
        // at once.
        await("the voice") { SpeechSynthesizer.spokenTexts.contains("请到3号门装货") }
    }

    @Test
    fun theBannerButtonRunsItsClickHandler() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The binding is inflated from the activity's inflater without becoming its content view,
        // which is enough to click its views.
        val binding = ActivityBannerTestBinding.inflate(LayoutInflater.from(activity))
        binding.viewModel = BannerTestHandler()
        // Applies the bound handler now; without this the click listener may not be set yet when
        // performClick runs.
        binding.executePendingBindings()

        binding.actionButton.performClick()
        // The toast text is whatever the handler shows on click.
        assertEquals("click me", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun glideKeepsDownloadsInTheAppsCacheFolder() {
        val server = TestServer.connect()
        var file: File? = null
        // Both callbacks return false so Glide still finishes its own handling; only the success
        // callback records the cached file.
        ImageFileLoader.downloadFile(app, server.baseUrl + "files/platform-logo.png", object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean) = false
            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                file = resource
                return false
            }
        })
        await("the download") { file != null }
        // Checked by path prefix against the Glide folder under StoragePaths.rootPath; the failure
        // message is the actual path.
        assertTrue(file!!.path, file!!.path.startsWith(File(StoragePaths.rootPath, StoragePaths.glideDir).path))
    }

    /**
     * Ten seconds is the longest wait before the test fails with the given description.
     */
    private fun await(what: String, condition: () -> Boolean) = awaitOnMainLooper(what, 10_000, condition)
}
