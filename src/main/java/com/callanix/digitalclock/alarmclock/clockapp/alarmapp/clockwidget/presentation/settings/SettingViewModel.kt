/*
 * Passes settings changes from the UI to SettingRepository, which holds the shared settings state.
 * Writes of setting lists and of a SettingHelper are launched on Dispatchers.IO in viewModelScope,
 * so they run off the main thread and stop when the ViewModel is cleared. The simple setters write
 * straight into repository fields on the caller's thread. Settings are loaded once, at
 * construction.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SettingRepository

class SettingViewModel(private val settingRepo: SettingRepository) : ViewModel() {

      init {
          Log.e("TAG", "SettingViewModel  4545454545454 : " )
          loadSettings()
      }

    /**
     * The call returns at once, so callers get no signal when the insert finishes or fails.
     */
    fun insertSettings(list: ArrayList<SettingEntity>){
        viewModelScope.launch(Dispatchers.IO){
            settingRepo.insertSettings(list)
        }
    }
    fun saveTempSetting(settingHelper: SettingHelper){
        viewModelScope.launch(Dispatchers.IO) {
            Log.i("TAG", "saveTempSetting: 323232  "+settingHelper.selectedTem)
            settingRepo.saveSetting(settingHelper)
        }
    }

    fun updateSettings(list: ArrayList<SettingEntity>){
        viewModelScope.launch(Dispatchers.IO) {
            settingRepo.updateSettings(list)
        }
    }

    fun setVibration(v: Boolean) {
        settingRepo.vibration.value = v
    }

    fun setSelectedIndex(i: Int) {
        settingRepo.selectedIndex.value = i
    }

    fun loadSettings() {
        settingRepo.loadSettings()
    }

    fun setTimeZone(v: String) {
        settingRepo.timeZone = v
    }

    fun setWeatherUnit(v: String) {
        settingRepo.weatherUnit = v
    }

    fun setLanguage(v: String) {
        settingRepo.language = v
    }

    fun setRegion(v: String) {
        settingRepo.region = v
    }
}
