/*
 * Holds the alarm and alarm-sound DAOs along with state shared across screens: the alarm selected
 * or being edited, the snooze choices, and LiveData flags that observers watch for loading,
 * saving, deleting and similar progress. Alarm writes go through the alarm DAO on a background
 * dispatcher, and the top-level suspend functions in this package reach into the same DAOs and
 * fields.
 */
package app.alarm.data

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model.SnoozeOption
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmSoundDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmRepository(val alarmDao: AlarmDao, val alarmSoundDao: AlarmSoundDao,val context: Context)  {
     var selectedAlarm : AlarmHelper? = null
     /**
      * Set by needRestartSetter, which clears it again about four seconds later.
      */
     var needRestart = false
     val tag = "TAG"
     var currentScreen = "Splash"
    /**
     * Five snooze choices; only the 5-minute entry starts flagged true.
     */
    val snoozeOptions = arrayListOf<SnoozeOption>(
        SnoozeOption(context.getString(R.string._2Minutes),false),
        SnoozeOption(context.getString(R.string._5Minutes),true),
        SnoozeOption(context.getString(R.string._10Minutes),false),
        SnoozeOption(context.getString(R.string._20Minutes),false),
        SnoozeOption(context.getString(R.string._30Minutes),false)
    )


     val loadingState = MutableLiveData<Boolean>()
    var editingAlarm=AlarmHelper()
     val savingState = MutableLiveData<Boolean>()
     val deletingState = MutableLiveData<Boolean>()
     val updatingState = MutableLiveData<Boolean>()
     val restartingState = MutableLiveData<Boolean>()
     /**
      * Starts as a fixed literal, not read from resources like the snooze labels.
      */
     val statusText = MutableLiveData<String>("5 Minutes")
     val loader = MutableLiveData<Boolean>()
     val alarmLoader = MutableLiveData<Boolean>()
     val vibrationLoader = MutableLiveData<Boolean>()
     val soundLoader = MutableLiveData<Boolean>()
     /** Whether a second alarm is armed, and whether it has fired, for the time home screen. */
     val doubleAlarm = MutableLiveData<Boolean>()
     val doubleAlarmTriggered = MutableLiveData<Boolean>()


    fun insertAlarm(alarmHelper: AlarmHelper){
        Log.i(tag, "insertAlarm: 344 443 33 "+alarmHelper.id)

        // Each call launches in a new scope on Dispatchers.IO, so insertAlarm returns before the
        // row is written and no job is kept for cancelling.
        CoroutineScope(Dispatchers.IO).launch {
            alarmDao.addRecentlyPlayed(alarmHelper)
        }
    }





}
