package app.settings.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.alarm.data.SettingRepository
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingViewModel(val settingRepo: SettingRepository) : BaseViewModel() {

    /**
     * Building the model loads the temperature from the repository straight away.
     */
    init{
        Log.e("TAG", "SettingViewModel  4545454545454 : " )
        initialize()
    }

    /**
     * Runs on the caller's thread, and the !! throws if settingDao is null.
     */
    fun getRecentlyPlayedList(): MutableList<SettingHelper?>? {
        return settingRepo.settingDao!!.allRecentlyPlayedlist
    }

    /**
     * The write runs on the IO dispatcher. When nightSettingDao is null the safe call makes it do
     * nothing.
     */
    fun saveNightTempSettingList(t: ArrayList<NightSettingHelper?>) {
        viewModelScope.launch(Dispatchers.IO) {
            settingRepo.nightSettingDao?.addRecentlyPlayedList(t)
        }

    }

      fun setSwitchEnabled(b: Boolean) {
          settingRepo.isPlaying.value = b
      }

    /**
     * The repository save runs on the IO dispatcher within viewModelScope, so it stops if the
     * model is cleared.
     */
    fun saveTempSetting(settingHelper: SettingHelper) {
        viewModelScope.launch(Dispatchers.IO) {
            Log.i("TAG", "saveTempSetting: 323232  "+settingHelper.selectedTem);
            settingRepo.saveSetting(settingHelper);
        }

    }

    fun saveTempSettingList(t: ArrayList<SettingHelper?>) {
        viewModelScope.launch(Dispatchers.IO) {
            settingRepo.settingDao?.addRecentlyPlayedList(t)
        }

    }

    fun initialize() {
        settingRepo.loadTemperature()
    }
    fun setSelectedFormat(format: String) {
        settingRepo.previewMode = format
    }

    fun setSelectedHour(hour: String) {
        settingRepo.savedMode = hour
    }

    fun setThemeIndex(index: Int) {
        settingRepo.temperature.value = index
    }
}
