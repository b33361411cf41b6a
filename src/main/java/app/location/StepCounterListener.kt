package app.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.logging.Logger2

/**
 * Counts the user's steps from the device's step counter while tracking runs, and wakes a watchdog
 * once a given number of further steps have been taken.
 */
class StepCounterListener : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var logger: Logger2? = null

    // The counter reports steps since boot; the first event after start only sets the base.
    private var lastValue = -1
    private var steps = 0

    private var watchdogTarget = 0
    private var watchdog: (() -> Unit)? = null

    @Synchronized
    fun start(context: Context, logger: Logger2) {
        if (sensorManager != null) return
        this.logger = logger
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (sensor == null) {
            logger.logWarning(TAG, "No step counter on this device", null)
            return
        }
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager = manager
        lastValue = -1
    }

    @Synchronized
    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    /**
     * Steps counted while the listener ran.
     */
    @Synchronized
    fun currentSteps(): Int = steps

    /**
     * Calls callback once, after steps more steps; replaces any watchdog set before.
     */
    @Synchronized
    fun setSleepWatchdog(steps: Int, callback: () -> Unit) {
        watchdogTarget = this.steps + steps
        watchdog = callback
    }

    @Synchronized
    fun clearSleepWatchdog() {
        watchdog = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val fired = synchronized(this) {
            val value = event.values[0].toInt()
            if (lastValue in 0..value) steps += value - lastValue
            lastValue = value
            watchdog?.takeIf { steps >= watchdogTarget }?.also { watchdog = null }
        }
        if (fired != null) {
            logger?.logInfo(TAG, "$steps steps, waking up")
            fired()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        private const val TAG = "StepCounterListener"
    }
}
