// Stand-in for azhon AppUpdate (not rebuilt): DownloadManager. d() downloads the apk URL the app
// gave with OkHttp on a background thread into the app's external cache dir (else cache dir)
// under the apk name, reporting start/progress/done/error to the configuration's listener on the
// main thread; an existing file whose MD5 matches v(md5) is reused without downloading. The
// version code, name and description (z, A, u) and D's flag have no effect here.
package f.b.a.e

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.azhon.appupdate.config.UpdateConfiguration
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request

class a_2 private constructor(private val context: Context) {
    private var apkName = ""
    private var apkUrl: String? = null
    private var smallIcon = 0
    private var md5: String? = null
    private var config = UpdateConfiguration()
    @Volatile private var downloading = false
    private val main = Handler(Looper.getMainLooper())

    /** apkName */
    fun w(apkName: String) = apply { this.apkName = apkName }

    /** apkUrl */
    fun y(apkUrl: String?) = apply { this.apkUrl = apkUrl }

    /** smallIcon (notification) */
    fun E(smallIcon: Int) = apply { this.smallIcon = smallIcon }

    fun D(flag: Boolean) = this

    /** configuration */
    fun B(configuration: UpdateConfiguration) = apply { config = configuration }

    /** apkVersionCode */
    fun z(versionCode: Int) = this

    /** apkVersionName */
    fun A(versionName: String?) = this

    /** apkDescription */
    fun u(description: String?) = this

    /** apkMD5 */
    fun v(md5: String?) = apply { this.md5 = md5?.trim() }

    /** download */
    fun d() {
        if (downloading) return
        val url = apkUrl
        val cfg = config
        val listener = cfg.listener
        // Here only a blank URL or apk name is refused, and the refusal is reported to the
        // listener's a on the main thread. An apk name without ".apk" is accepted, and so is an
        // unset small icon, which falls back to the system download icon. Azhon's manager instead
        // logs an error for each of these and does not start the download.
        if (url.isNullOrBlank() || apkName.isBlank()) {
            main.post { listener?.a(IllegalArgumentException("apk url and apk name must be set")) }
            return
        }
        val file = File(context.externalCacheDir ?: context.cacheDir, apkName)
        downloading = true
        main.post { listener?.start() }
        Thread {
            try {
                if (!(file.exists() && !md5.isNullOrEmpty() && md5Of(file).equals(md5, true))) fetch(url, file, cfg)
                finish { listener?.b(file); notify(cfg, 100, 100, "Download complete") }
                if (cfg.jumpInstallPage) main.post { f.b.a.f.a_2.f(context, f.b.a.f.b.g, file) }
            } catch (e: Exception) {
                if (cfg.enableLog) Log.e(TAG, "download of $url failed", e)
                finish { listener?.a(e); notify(cfg, 0, 0, "Download failed") }
            }
        }.start()
    }

    private fun fetch(url: String, file: File, cfg: UpdateConfiguration) {
        if (cfg.enableLog) Log.d(TAG, "downloading $url to $file")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("empty body for $url")
            val max = body.contentLength().let { if (it in 1..Int.MAX_VALUE) it.toInt() else -1 }
            val part = File(file.path + ".part")
            var done = 0
            var lastPercent = -1
            body.byteStream().use { input ->
                part.outputStream().use { out ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        // Reported each percent, or each 256 KiB when the size is unknown.
                        val step = if (max > 0) (done * 100L / max).toInt() else done shr 18
                        if (step != lastPercent) {
                            lastPercent = step
                            val p = done
                            main.post { cfg.listener?.c(max, p); notify(cfg, max, p, "Downloading $apkName") }
                        }
                    }
                }
            }
            if (!part.renameTo(file)) {
                part.copyTo(file, overwrite = true); part.delete()
            }
        }
    }

    private fun finish(report: () -> Unit) {
        main.post { downloading = false; report() }
    }

    @SuppressLint("MissingPermission")
    private fun notify(cfg: UpdateConfiguration, max: Int, progress: Int, text: String) {
        if (!cfg.showNotification) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "App update", NotificationManager.IMPORTANCE_LOW))
        }
        val n = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(if (smallIcon != 0) smallIcon else android.R.drawable.stat_sys_download)
            .setContentTitle(apkName).setContentText(text)
            .setProgress(if (max > 0) max else 0, progress, max <= 0 && progress > 0)
            .setOnlyAlertOnce(true).build()
        manager.notify(NOTIFY_ID, n)
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val TAG = "AppUpdate"
        private const val CHANNEL = "appUpdate"
        private const val NOTIFY_ID = 1011
        @Volatile private var instance: a_2? = null

        /** getInstance */
        @JvmStatic
        @Synchronized
        fun p(context: Context): a_2 = instance ?: a_2(context.applicationContext ?: context).also {
            instance = it
            f.b.a.f.b.g = it.context.packageName + ".fileProvider"
        }
    }
}
