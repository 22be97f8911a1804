package app.alarm.data

import androidx.lifecycle.MutableLiveData
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.LapDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Holds stopwatch state as LiveData for observers plus plain fields; lap rows are stored through
 * lapDao.
 */
class StopWatchRepo(val lapDao:LapDao){

    val laps = MutableLiveData<ArrayList<LapHelper>>()
    val isRunning = MutableLiveData(false)
    val isPaused = MutableLiveData(false)
    val isLapEnabled = MutableLiveData(false)
    val isResetEnabled = MutableLiveData(false)
    val isPlayEnabled = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    /** Set when the timer's notification is dismissed (MyTimerReceiver), before the service resets. */
    val stopTimer = MutableLiveData(false)
    var elapsedText = "00:00"
    var elapsedTime = 0f
    var running = false
    /** The timer's duration in milliseconds and the clock time it ends at, as shown. */
    var timerDuration = 0f
    var timeForTimer = ""
    /** Texts the time home header shows: the countdown, the lap time and the start label's id. */
    val timeLiveData = MutableLiveData<String?>()
    val lapLiveData = MutableLiveData<String?>()
    val stateLiveData = MutableLiveData<Int>()

    /**
     * Every call starts a fresh scope, so successive inserts are not ordered relative to each
     * other.
     */
    fun addLapFun(lap: LapHelper) {
        CoroutineScope(Dispatchers.Main).launch {
            // the insert itself runs on the IO dispatcher
            launch(Dispatchers.IO) {
                lapDao.addRecentlyPlayed(lap)
            }
        }
    }

    fun deletelaps() {
        CoroutineScope(Dispatchers.Main).launch {
            lapDao.deleteAll()
        }
    }

    fun resetFun() {
        CoroutineScope(Dispatchers.Main).launch {
            // Setting value must happen on the main thread; this only empties the in-memory list,
            // stored laps stay until deletelaps.
            laps.value = arrayListOf()
        }
    }
}
