package com.zenvetra.driver.common.util

import android.content.Context
import android.hardware.SensorManager
import android.os.Vibrator
import com.zenvetra.driver.common.base.BaseApplication

/**
 * The system services that the app's sensors and feedback use.
 */
object AppServices {
    fun sensorManager(): SensorManager =
        BaseApplication.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun getVibrator(): Vibrator =
        BaseApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
