/*
 * Provides one process-wide LiveData that listens to the default accelerometer only while it has
 * active observers. onActive registers the listener and onInactive removes it, so the sensor runs
 * only while something observes. Each reading passes through exceedsThreshold, and only readings
 * over the limit are handed to postValue, which delivers them on the main thread.
 */
package com.zenvetra.driver.common.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager

import com.zenvetra.driver.common.util.AppServices

import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * 加速度传感器的数据
 */
class AccelerometerLiveData : UnPeekLiveData<SensorEvent>(), SensorEventListener2 {

    /**
     * Accelerometer values are in m/s², and gravity is about 9.8, so a device at rest never passes
     * this limit.
     */
    private val threshold = 25

    private val intervalMs = 250L

    /**
     * 当前是否超过阈值
     */
    private fun exceedsThreshold(event: SensorEvent): Boolean {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val values =
                event.values
            val x = values[0]    // 取出x轴的加速度
            val y = values[1]    // 取出y轴的加速度
            val z = values[2]    // 取出z轴的加速度
            // For example, (3, -26, 9.8) passes because abs(-26) is 26, while (24.9, 0, 9.8) does
            // not.
            return abs(x) > threshold || abs(y) > threshold || abs(z) > threshold
        }
        return false
    }

    override fun onActive() {
        super.onActive()
        // SENSOR_DELAY_NORMAL sets the delivery rate; events arrive on onSensorChanged.
        sensorManager.registerListener(
            this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onInactive() {
        super.onInactive()
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (exceedsThreshold(event)) {
            postValue(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onFlushCompleted(sensor: Sensor?) {

    }

    companion object {

        val instance : AccelerometerLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccelerometerLiveData()
        }

        /**
         * Resolved on first use and shared by every access through the companion.
         */
        val sensorManager : SensorManager by lazy {
            AppServices.sensorManager()
        }

        private val accelerometer: Sensor? by lazy {
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
    }
}
