/*
 * Logs the uri, then resets ringtonePlayer if it is non-null, turning any Exception from reset
 * into a Unit result.
 */
package app.extensions

import android.net.Uri
import android.util.Log

class ResetRingtoneAction(private val uri: Uri) {
    fun run(): Unit? {
        Log.i("ActivityName", "playRingTone: 34433333333333 $uri ")
        return try {
            ringtonePlayer?.reset()
        } catch (_: Exception) {
            Unit
        }
    }
}
