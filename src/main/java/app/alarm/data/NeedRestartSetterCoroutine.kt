/*
 * Holds needRestart true through a four-second delay, then clears it; cancelling during the delay
 * leaves it true.
 */
package app.alarm.data

import android.util.Log
import kotlinx.coroutines.delay

suspend fun needRestartSetter(alarmRepository: AlarmRepository){
    Log.e(alarmRepository.tag, "needRestartSetter: 4565554  " )
    alarmRepository.needRestart=true
    delay(4000)
    Log.e(alarmRepository.tag, "needRestartSetter: 4565554 after 4 sec  " )
    alarmRepository.needRestart=false
}
