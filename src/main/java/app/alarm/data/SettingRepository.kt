package app.alarm.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SettingRepository( val settingDao: SettingDao, val nightSettingDao: NightSettingDao){
    val temperature = MutableLiveData<Int>(0)
    val settingState = MutableLiveData<SettingHelper>()
    val nightSettingState = MutableLiveData<NightSettingHelper>()
    /** Set when the language row of the app settings is opened (ActionCallback2 1). */
    val languageLocalized = MutableLiveData<Boolean>(false)
    /** Observed by the app settings (UiActionHandler kind 3): true opens the stopwatch, true on backpresslivedata goes back. */
    val navigateToStopWatch = MutableLiveData<Boolean>()
    val backpresslivedata = MutableLiveData<Boolean>()
    var previewMode = "preview"
    var savedMode = "saved"
    var popupMode = "popup"
    val isLoading = MutableLiveData<Boolean>()
    val isEnabled = MutableLiveData<Boolean>(false)
    val currentSetting = MutableLiveData<SettingHelper>()
    val isPlaying = MutableLiveData<Boolean>(false)
    val isShowing = MutableLiveData<Boolean>(false)
    val isActive = MutableLiveData<Boolean>(false)
    var lastAction = "no"
    var isSaved = false
    private var settingJob: Job? = null
    private var nightSettingJob: Job? = null
 fun loadTemperature(){
        // The current temperature value, as text, is the lookup key; the !! throws if the value
        // has been set to null.
        val temp = temperature.value!!.toString()
        Log.e("TAG", "getTemp: 534344343  344  "+temp +"  ")
          // Each flow is collected on IO until it completes. Every getTemp call cancels the
          // previous pair of collectors before starting another.
          settingJob?.cancel()
          nightSettingJob?.cancel()
          settingJob = CoroutineScope(Dispatchers.IO).launch {
              settingDao.getRecentsetting(temp).collect {
                  // postValue because this runs off the main thread, where setValue is not
                  // allowed. While the current key has no stored row, its defaults stand in; an
                  // earlier key's null is not posted, as it would replace a value still pending.
                  (it ?: SettingHelper(selectedTem = temp.toInt())).takeIf { temp == temperature.value.toString() }?.let { settingState.postValue(it) }
              }
          }
          nightSettingJob = CoroutineScope(Dispatchers.IO).launch {
              nightSettingDao.getRecentsetting(temp).collect {
                  // The DAO emits null while no row is stored under this key: the current key's
                  // defaults stand in, and an earlier key's null is not posted. Their background is
                  // #1E313A, the colour the night screens take as their default: the face paints it
                  // (an empty one would give the light home card colour under the white time). Their
                  // text is white, as the default night face draws it (the class's #1E1E1E won't read).
                  Log.e("TAG", "getTemp: 65445  "+it?.selectedBg+"   " )
                  (it ?: NightSettingHelper(selectedTem = temp.toInt(), bgcolor = "#1E313A", clockColor = "#FFFFFF")).takeIf { temp == temperature.value.toString() }?.let { nightSettingState.postValue(it) }
              }
          }
    }

  /**
   * Runs after temperature is initialised to 0, so construction loads settings for key "0".
   */
  init {
      loadTemperature()
    }
    var hasChanges=false

    /**
     * Returns the flow for the caller to collect; nothing is pushed into the LiveData fields. A key
     * with no stored row emits nothing until its row is saved (the faces' collectors take only
     * non-null settings).
     */
    fun observeSetting(temp: String): Flow<SettingHelper> = settingDao.getRecentsetting(temp).filterNotNull()
       suspend fun saveSetting(setting: SettingHelper) {
           settingDao?.addRecentlyPlayed(setting)
       }
    suspend fun saveNightSetting(nightSetting: NightSettingHelper) {
        nightSettingDao?.addRecentlyPlayed(nightSetting)
    }


}
