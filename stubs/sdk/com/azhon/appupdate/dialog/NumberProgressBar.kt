// Stand-in for azhon AppUpdate (not rebuilt): the download progress bar of the update dialog, a
// horizontal ProgressBar (0..100) usable from layouts.
package com.azhon.appupdate.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class NumberProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
