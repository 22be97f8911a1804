/*
 * Saves a NightSettingHelper through the view model's repository. The call suspends, so it has to
 * run inside a coroutine.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper

class SaveNightTempCoroutine(private val viewModel: SettingViewModel,private val nightHelper:NightSettingHelper){
    suspend fun save(){
        viewModel.repository.saveNightSetting(nightHelper)
    }
}
