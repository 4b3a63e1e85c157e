// Stand-in for azhon AppUpdate (not rebuilt): OnDownloadListener; the download manager calls it
// on the main thread: start(), c(max bytes or -1, bytes so far), then b(apk file) or a(error).
package f.b.a.d

import java.io.File

interface b {
    fun start()

    /** downloading */
    fun c(max: Int, progress: Int)

    /** done */
    fun b(apk: File?)

    /** error */
    fun a(e: Exception?)
}
