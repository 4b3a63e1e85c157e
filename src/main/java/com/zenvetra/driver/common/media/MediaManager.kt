/*
 * Binds media saving to a host activity and optional fragment, and builds MediaSaver instances
 * from a File, a Bitmap or a View snapshot. Both hosts are held through weak references, so a
 * manager that outlives its screen does not keep it from being collected. The companion builds
 * managers and produces unique PNG target paths for use with MediaSaver.setPath.
 */
package com.zenvetra.driver.common.media

import android.graphics.Bitmap
import android.view.View
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.StoragePaths
import com.zenvetra.driver.common.util.FileUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * 统一管理media
 * 一些媒体文件功能,比如保存等
 */
class MediaManager(activity: BaseActivity? = null, fragment: BaseFragment<*, *>? = null) {
    private val activityRef: WeakReference<BaseActivity>
    private val fragmentRef: WeakReference<BaseFragment<*, *>?>

    init {
        if (activity == null && fragment == null) throw Exception("activity must nullable")
        // With no activity given, the fragment's host activity is used; requireActivity throws if
        // the fragment is not attached at construction time.
        val act = activity ?: fragment?.requireActivity() as BaseActivity
        activityRef = WeakReference(act)
        fragmentRef = WeakReference(fragment)
    }

    /**
     * checkNotNull throws IllegalStateException once the activity has been collected, so savers
     * must run while the host is alive.
     */
    fun getActivity(): BaseActivity = checkNotNull(activityRef.get())

    fun getFragment() = fragmentRef.get()

    /**
     * 内置[File]负责构造[MediaSaver],这样一般公用调用[MediaSaver]即可
     */
    fun createFileSaver(mediaFile: File) = MediaSaver(this, MediaSaver.MODE_FILE, mediaFile)

    /**
     * The view is captured into a bitmap immediately, so later changes to the view do not affect
     * the saver.
     */
    fun createViewSaver(view: View) = createBitmapSaver(FileUtils.captureView(view))

    fun createBitmapSaver(bitmap: Bitmap) = MediaSaver(this, MediaSaver.MODE_BITMAP, bitmap)

    companion object {
        fun ofActivity(activity: BaseActivity?): MediaManager {
            return MediaManager(activity)
        }

        fun ofFragment(fragment: BaseFragment<*, *>): MediaManager {
            return MediaManager(fragment = fragment)
        }

        fun pngPath(): String {
            return StoragePaths.imagesPath + FileUtils.generateUniqueName() + MediaSaver.PNG_SUFFIX
        }

        fun cachePngPath(): String {
            return StoragePaths.dcimPath + FileUtils.generateUniqueName() + MediaSaver.PNG_SUFFIX
        }
    }
}
