package app.settings.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alarm.data.SettingRepository
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class SettingViewModel(val repository: SettingRepository) : BaseViewModel() {
    private val settingRepo get() = repository

    /**
     * The settings screen's view of the repository: the template key, which settings it edits
     * ("saved" or the "useTempObj" copy), the preview mode, the two settings holders and the
     * overlay switch, under the names the screen reads.
     */
    inner class SettingState {
        val temperature get() = repository.temperature
        var usedObject: String
            get() = repository.savedMode
            set(value) { repository.savedMode = value }
        var mode: String
            get() = repository.previewMode
            set(value) { repository.previewMode = value }
        val savedSettings get() = repository.settingState
        val temporarySettings get() = repository.currentSetting
        val overlayPermission get() = repository.isShowing
        val alarmtime = MutableLiveData<String>()
        var isFromThankYou = false
    }

    val state = SettingState()
    val stylePos = AtomicInteger(0)
    val bgPos = AtomicInteger(0)
    val colorSelectedPos = AtomicInteger(0)
    val colorSelectedPos2 = AtomicInteger(0)
    val hourFormatSelectedPos = AtomicInteger(0)
    val dateformatSelectedPos = AtomicInteger(0)
    val color = MutableLiveData<String>()
    val color2 = MutableLiveData<String>()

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
    fun getRecentlyPlayedList(): MutableList<SettingHelper> {
        return settingRepo.settingDao!!.getAllRecentlyPlayedlist().toMutableList()
    }

    /**
     * The write runs on the IO dispatcher. When nightSettingDao is null the safe call makes it do
     * nothing.
     */
    fun saveNightTempSettingList(t: List<NightSettingHelper?>) {
        viewModelScope.launch(Dispatchers.IO) {
            settingRepo.nightSettingDao?.addRecentlyPlayedList(t.filterNotNull())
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

    /** Home's Apply: stores the settings it marked applied. */
    fun updateSetting(settingHelper: SettingHelper) = saveTempSetting(settingHelper)

    fun saveTempSettingList(t: List<SettingHelper?>) {
        viewModelScope.launch(Dispatchers.IO) {
            settingRepo.settingDao?.addRecentlyPlayedList(t.filterNotNull())
        }

    }

    fun initialize() {
        settingRepo.loadTemperature()
    }

    /**
     * Loads the current template's stored settings again, for the screen that asks (the overlay
     * night clock, UiActionHandler kind 11).
     */
    fun refresh(context: Context) {
        initialize()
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

    /**
     * The saved clock style: the template key the repository holds.
     */
    fun getClockStyle(): Int = settingRepo.temperature.value ?: 0

    /**
     * The saved background position of the loaded settings, 0 when none are loaded.
     */
    fun getBackground(): Int = settingRepo.settingState.value?.selectedBg ?: 0

    fun setColor(c: String) {
        color.postValue(c)
    }

    fun setColor2(c: String) {
        color2.postValue(c)
    }

    /**
     * Stores the edited settings under their template key, makes that key current and loads it.
     */
    fun saveSettings(settingHelper: SettingHelper) {
        settingHelper.isapply = true
        settingRepo.temperature.value = settingHelper.selectedTem
        saveTempSetting(settingHelper)
        initialize()
    }

    /**
     * Saves the settings the screen last loaded or edited.
     */
    fun saveSettings() {
        (settingRepo.currentSetting.value ?: settingRepo.settingState.value)?.let { saveSettings(it) }
    }

    /**
     * Puts the current template's settings back to their defaults.
     */
    fun resetSettings() {
        saveSettings(SettingHelper(selectedTem = settingRepo.temperature.value ?: 0))
    }

    fun loadSettings() {
        initialize()
    }
}
