/*
 * Runs the settings save as a suspend lambda, using the SettingsFragment's binding, settingHelper
 * and settingsViewModel.repository as its shared state. After locking the save button and showing
 * progress, it branches on repository.previewMode: "night" converts settingHelper and saves it as
 * a night setting, and anything else saves it as a temp setting. Template and background choices
 * then go to SharedHelper, HomeViewModel is asked to refresh weather, and the overlay display flag
 * is stored. requireContext and requireActivity are called throughout, so the fragment must stay
 * attached until the call returns.
 */
package app.settings.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.BindingActivity
import app.extensions.boolCallbackH
import app.home.callbacks.HomeViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Copies the UI state into settingHelper, then persists it in three steps, each joined before the
 * next starts. It then resets the preview state and reports true to boolCallbackH.
 */
class SaveSettingsCoroutine(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Touches binding views before its first join, so it has to be started on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.saveButton?.isEnabled = false
        fragment.binding.saveButton?.text = ""
        fragment.settingsViewModel.repository.isLoading.value = true
        fragment.binding.progressBar23?.visibility = View.VISIBLE
        val str: String = fragment.binding.selectedDateFormat?.text.toString()
        val str2: String = fragment.binding.selectedFormat?.text.toString()
        val num: Int = fragment.dateFormatIndex
        // The widgets come from nullable bindings, so these are Boolean?. The !! assignments below
        // throw NullPointerException if any of switch1 to switch5 is absent, and this happens
        // before anything is persisted.
        val switch1: Boolean? = fragment.binding.switch1?.isChecked
        val switch2: Boolean? = fragment.binding.switch2?.isChecked
        val switch3: Boolean? = fragment.binding.switch3?.isChecked
        val switch4: Boolean? = fragment.binding.switch4?.isChecked
        val str3: String = fragment.binding.selectedColor?.text.toString()
        val switch5: Boolean? = fragment.binding.switch5?.isChecked
        fragment.settingHelper?.isapply = false
        fragment.settingHelper.bgcolor = str3
        fragment.settingHelper.showWeather = switch4!!
        fragment.settingHelper.showdate = switch1!!
        fragment.settingHelper.showday = switch2!!
        fragment.settingHelper.talkingClock = switch3!!
        fragment.settingHelper.dateformat = str
        fragment.settingHelper.hourformat = str2
        fragment.settingHelper.dateformatpos = num.toString()
        fragment.settingHelper?.taklingclockActual = switch5!!
        // Takes the previewed clock colour saved under selectedclockColor2, which the end of this
        // method resets to an empty string. A null read throws here.
        fragment.settingHelper.clockColor =
            SharedHelper.getString(fragment.requireContext(), "selectedclockColor2")!!
        fragment.settingHelper.changebg = "yes"
        Log.e("ActivityName", "saveFun: 6454545  34434    1  ")
        val job = fragment.lifecycleScope.launch {
            // In night mode, saveNightSetting is launched on viewModelScope with Dispatchers.IO
            // and is not joined. job.join() therefore waits only for the launch, and the steps
            // below may run before the write finishes. The temp branch calls saveTempSetting
            // inside the job itself.
            if (fragment.settingsViewModel.repository.previewMode == "night") {
                val settingViewModel2 = fragment.settingsViewModel
                val settingHelper = fragment.settingHelper
                val nightSettingHelper = settingHelper.toNightSettingHelper(settingHelper)
                settingViewModel2.viewModelScope.launch(Dispatchers.IO) {
                    settingViewModel2.repository.saveNightSetting(nightSettingHelper)
                }
            } else {
                fragment.settingsViewModel.saveTempSetting(fragment.settingHelper)
            }
            // Runs after either save call. It marks the mode saved, applies the chosen template
            // index and reinitializes the view model, and only then sets isSaved.
            fragment.settingsViewModel.repository.savedMode = "saved"
            fragment.settingsViewModel.setThemeIndex(fragment.settingHelper.selectedTem)
            fragment.settingsViewModel.initialize()
            fragment.settingsViewModel.repository.isSaved = true
        }
        job.join()
        Log.e("ActivityName", "saveFun: 6454545  34434   2  ")
        val job2 = fragment.lifecycleScope.launch(Dispatchers.IO) {
            val selectedTem: Int = fragment.settingHelper.selectedTem
            SharedHelper.getString(fragment.requireContext(), "selectedTemp")!!
            SharedHelper.putString(fragment.requireContext(), "selectedTemp", selectedTem.toString())
            // Templates 0-3 and 8-20 are digital clocks, all others analog.
            when (selectedTem) {
                // For example, selectedTem 12 stores "digital", while 5 or 21 stores "analog".
                0, 1, 2, 3, in 8..20 -> SharedHelper.putString(
                    fragment.requireContext(),
                    "selectedoption",
                    "digital"
                )

                else -> SharedHelper.putString(
                    fragment.requireContext(),
                    "selectedoption",
                    "analog"
                )
            }
        }
        job2.join()
        Log.e("ActivityName", "saveFun: 6454545  34434   3  ")
        // Starts only after job2 has joined, so selectedTemp and selectedoption are written before
        // selectedBG.
        val job3 = fragment.lifecycleScope.launch(Dispatchers.IO) {
            SharedHelper.getString(fragment.requireContext(), "selectedBG")!!
            SharedHelper.putString(
                fragment.requireContext(),
                "selectedBG",
                fragment.settingHelper.selectedBg.toString()
            )
        }
        job3.join()
        Log.e("ActivityName", "saveFun: 6454545  34434    4 ")
        // Passing the activity as the ViewModelProvider owner returns the activity-scoped
        // HomeViewModel, which is shared with everything else using that activity. getWeather is
        // launched on Main and not awaited.
        val clockViewModel = ViewModelProvider(fragment.requireActivity())[HomeViewModel::class.java]
        clockViewModel.viewModelScope.launch(Dispatchers.Main) {
            clockViewModel.getWeather(fragment.requireActivity() as BindingActivity<*>)
        }
        // A null isShowing value fails the == true test and stores "false", the same as an
        // explicit false.
        if (fragment.settingsViewModel.repository.isShowing.value == true) {
            SharedHelper.putString(fragment.requireContext(), "displaypermission", "true")
        } else {
            SharedHelper.putString(fragment.requireContext(), "displaypermission", "false")
        }
        // Both branches clear previewMode and selectedclockColor2 and report true to boolCallbackH;
        // only hasChanges differs.
        if (fragment.settingsViewModel.repository.previewMode == "night") {
            fragment.settingsViewModel.repository.hasChanges = true
            fragment.settingsViewModel.repository.previewMode = ""
            SharedHelper.putString(fragment.requireContext(), "selectedclockColor2", "")
            Log.e("ActivityName", "saveFun: 6454545  34434    5  ")
            // boolCallbackH may be null, and in that case the success signal is dropped silently.
            boolCallbackH?.invoke(true)
        } else {
            fragment.settingsViewModel.repository.previewMode = ""
            fragment.settingsViewModel.repository.hasChanges = false
            SharedHelper.putString(fragment.requireContext(), "selectedclockColor2", "")
            Log.e("ActivityName", "saveFun: 6454545  34434    6  ")
            boolCallbackH?.invoke(true)
        }
    }
}
