/*
 * Implements SensorEventListener with empty callbacks, so any sensor or accuracy events delivered
 * to it are ignored; the companion holds a private listener list.
 */
package widget

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class SensorRegistry : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent?) {
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        const val counter: Int = 0
        private val mListeners: MutableList<SensorEventListener?> = ArrayList<SensorEventListener?>()
    }




}
