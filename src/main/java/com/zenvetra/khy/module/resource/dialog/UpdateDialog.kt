/*
 * Shows an update prompt with the version and release notes, 70% as wide as h_2.b(context), and
 * its overrides of b drive the force button and progress bar. In force mode only the force button
 * works: the first click shows the progress bar and calls the listener's onForceUpdate. After
 * that, c updates the progress, b stores the given APK and switches the button to install, and a
 * switches it to retry. Otherwise cancel and normal update both dismiss, and normal update then
 * calls onNormalUpdate.
 */
package com.zenvetra.khy.module.resource.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.azhon.appupdate.dialog.NumberProgressBar
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.khy.module.resource.R
import com.zenvetra.khy.module.resource.model.AppVersionData

import f.b.a.d.b
import f.b.a.f.a_2
import f.b.a.f.h_2

import java.io.File

/**
 * 应用更新对话框
 */
class UpdateDialog(context: Context, data: AppVersionData? = null) : Dialog(context, R.style.UpdateDialogStyle),
        b {
    /**
     * Stored as the force button's tag once the APK is ready; the click handler checks it to
     * choose install over download.
     */
    private val downloadTag = 1135

    private var listener: AppUpdateListener? = null

    private lateinit var forceUpdateText: TextView
    private lateinit var normalUpdateText: TextView
    private lateinit var cancelText: TextView
    private lateinit var contentText: TextView
    private lateinit var versionText: TextView
    private lateinit var progressBar: NumberProgressBar

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null).also {
            setContentView(it)
        }
        setWindowSize(context)
        // An empty listener makes the root clickable, so taps on it are consumed there.
        contentView.setOnClickListener { }

        versionText = contentView.findViewById<TextView>(R.id.tv_version)!!
        contentText = contentView.findViewById<TextView>(R.id.tv_update_content)!!
        cancelText = contentView.findViewById<TextView>(R.id.tv_cancel)!!
        normalUpdateText = contentView.findViewById<TextView>(R.id.tv_normal_update)!!
        forceUpdateText = contentView.findViewById<TextView>(R.id.tv_force_update)!!

        progressBar = contentView.findViewById<NumberProgressBar>(R.id.np_bar)!!

        versionText.text = data?.version
        contentText.text = data?.content

        // A null data or any force value other than 1 gives the normal, dismissible mode.
        val isForce = data!=null &&data.force==1
        forceUpdateText.visibility = if (isForce) View.VISIBLE else View.GONE
        cancelText.isEnabled = !isForce
        normalUpdateText.isEnabled = !isForce
        forceUpdateText.isEnabled = isForce

        if (isForce) {
            // Returning true for the back key consumes it, so the user can't leave a force update
            // that way.
            setOnKeyListener{dialog,keyCode,event->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            // 500 毫秒内的重复点击不响应
            var lastForceClick = 0L
            forceUpdateText.setOnClickListener {
                val now = System.currentTimeMillis()
                if (Math.abs(now - lastForceClick) < 500) return@setOnClickListener
                lastForceClick = now
                // The tag is set only in b, so after a failure reported through a, the next click
                // takes the download branch again.
                if (forceUpdateText.tag == downloadTag) {
                    a_2.f(context, f.b.a.f.b.g, apkFile)
                } else {
                    progressBar.visibility = View.VISIBLE
                    forceUpdateText.text = "正在下载新版本"
                    forceUpdateText.isEnabled = false
                    listener?.onForceUpdate()
                }
            }
        } else {
            var lastCancelClick = 0L
            cancelText.setOnClickListener {
                val now = System.currentTimeMillis()
                if (Math.abs(now - lastCancelClick) < 500) return@setOnClickListener
                lastCancelClick = now
                dismiss()
            }
            var lastNormalClick = 0L
            normalUpdateText.setOnClickListener {
                val now = System.currentTimeMillis()
                if (Math.abs(now - lastNormalClick) < 500) return@setOnClickListener
                lastNormalClick = now
                dismiss()
                listener?.onNormalUpdate()
            }
        }
    }

    /**
     * Left empty, so cancelling does not close the dialog; the framework cancels on back press or
     * outside touch when the dialog is cancelable. Only dismiss closes it.
     */
    override fun cancel() {
    }

    private fun setWindowSize(context: Context) {
        window!!.also {
            val layoutParams = it.attributes.also { lp->
                lp.width = (h_2.b(context) * 0.7f).toInt()
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
            }
            it.attributes = layoutParams
        }
    }

    override fun a(e: java.lang.Exception?) {
        if (e != null) {
            e.printStackTrace()
        }
        // Re-enabling the button while its tag is still unset lets the user retry the download.
        forceUpdateText.isEnabled = true
        forceUpdateText.text = "下载失败，点击重试"
    }

    private lateinit var apkFile: File

    override fun b(apk: File?) {
        DriverLogger.debug("download ${apk?.name} done")
        apkFile = apk!!
        forceUpdateText.also {
            it.tag = downloadTag
            it.isEnabled = true
            it.setText(R.string.click_to_install)
        }
    }

    override fun c(max: Int, progress: Int) {
        if (max != -1 && progressBar.visibility == View.VISIBLE) {
            // Converts to a percentage: max 200 and progress 50 give 25.
            progressBar.progress = (progress.toDouble() / max * 100.0).toInt()
        } else {
            // Once hidden, the bar stays hidden for later calls, because the visibility check then
            // fails.
            progressBar.visibility = View.INVISIBLE
        }
    }

    override fun start() {
        DriverLogger.debug("start download")
    }
    /**
     * 设置监听器
     *
     * @param onAppUpdateEventListener
     */
    public fun setOnAppUpdateEventListener(onAppUpdateEventListener: AppUpdateListener) {
        listener = onAppUpdateEventListener
    }
}
