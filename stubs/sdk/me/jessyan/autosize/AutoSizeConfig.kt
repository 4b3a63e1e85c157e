// Stand-in for AndroidAutoSize (not rebuilt): holds the screen-adaptation settings the app sets;
// the stand-in does not rescale the device density.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    var excludesFontScale = false
        private set
    var usesDeviceSize = false
        private set
    var logs = false
        private set

    fun setExcludeFontScale(exclude: Boolean): AutoSizeConfig = apply { excludesFontScale = exclude }

    fun setUseDeviceSize(use: Boolean): AutoSizeConfig = apply { usesDeviceSize = use }

    fun setLog(log: Boolean): AutoSizeConfig = apply { logs = log }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
