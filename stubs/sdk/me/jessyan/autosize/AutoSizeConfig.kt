// Stand-in for AndroidAutoSize (not rebuilt): takes the screen-adaptation settings the app sets
// and drops them; the stand-in does not rescale the device density.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    fun setExcludeFontScale(exclude: Boolean): AutoSizeConfig = this

    fun setUseDeviceSize(use: Boolean): AutoSizeConfig = this

    fun setLog(log: Boolean): AutoSizeConfig = this

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
