// Stand-in for azhon AppUpdate (not rebuilt): install helper; f opens the package installer
// (ACTION_VIEW) for the apk, through the FileProvider authority when the manifest declares it,
// else with a file Uri.
package f.b.a.f

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object a_2 {
    @JvmStatic
    fun f(context: Context, authority: String?, apk: File) {
        val uri = authority?.let { runCatching { FileProvider.getUriForFile(context, it, apk) }.getOrNull() }
            ?: Uri.fromFile(apk)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
