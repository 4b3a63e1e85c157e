// Stand-in for Baidu TTS (not rebuilt): printable(true) makes the synthesizer log to logcat.
package com.baidu.tts.chainofresponsibility.logger

object LoggerProxy {
    @Volatile
    internal var printable = false

    @JvmStatic
    fun printable(print: Boolean) {
        printable = print
    }
}
