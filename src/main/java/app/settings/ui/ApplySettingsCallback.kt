/*
 * Applies settings to a SettingsFragment through a function object whose branch picks the path.
 * With branch 0 it receives a SettingHelper and makes it the fragment's current one. It stores
 * bgcolor and clockColor in SharedHelper under "selectedclockColor" and "selectedclockColor2",
 * then pushes the helper to each adapter and to the date format label. With any other branch it
 * receives a View and shows the progress bar. It then copies the switch and text states back into
 * settingHelper, restores clockColor from the stored "selectedclockColor2", starts
 * CallbackDispatcher branch 6 and signals boolCallbackJ.
 */
package app.settings.ui

import android.util.Log
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.callbacks.CallbackDispatcher
import app.extensions.boolCallbackJ
import app.extensions.runIfActivityAvailable

class ApplySettingsCallback(
    val fragment: SettingsFragment,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            // The safe call skips a null SettingHelper entirely. A value of any other type throws
            // ClassCastException on this cast.
            0 -> (value as SettingHelper?)
                ?.let { helper ->
                    fragment.apply {
                        settingHelper = helper
                        Log.e(
                            "ActivityName",
                            "onViewCreated: 55454545  " + helper.bgcolor + "   " + fragment.settingHelper.clockColor
                        )
                        // Both colours are persisted so that the View branch can later restore
                        // clockColor from "selectedclockColor2".
                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor",
                            settingHelper.bgcolor
                        )
                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor2",
                            settingHelper.clockColor
                        )
                        backgroundStyleAdapter.updateSettings(helper)
                        hourFormatAdapter.setSettingHelper(helper)
                        colorAdapter.updateSettings(helper)
                        // The second palette lists clock colours; ColorAdapter marks the one equal to bgcolor.
                        clockColorAdapter2.updateSettings(helper.copy(bgcolor = helper.clockColor))
                        clockStyleAdapter.updateSettingHelper(helper)
                        soundAdapter.notifyDataSetChanged()



                        binding.apply {
                            selectedDateFormat?.text = helper.dateformat.toString()

                        }
                        clockColorAdapter2

                    }
                }
            else -> {
                // Any branch other than 0 must be given a non-null View, or this cast throws.
                val v = value as View
                fragment.apply {

                    // The options and the eye image are hidden and the progress bar is shown while
                    // the values are written back.
                    binding.eyeImage?.visibility = View.GONE
                    binding.optionsLayout?.visibility = View.GONE
                    binding.progressBar1?.visibility = View.VISIBLE
                    var hourformat = binding.selectedFormat?.text.toString()
                    var selectedDateFormat = binding.selectedDateFormat?.text.toString()
                    var dateformatpos = dateFormatIndex

                    // Each switch state is nullable because the binding views are nullable. The !!
                    // below throws NullPointerException if a switch is absent.
                    var showdate = binding.switch1?.isChecked

                    var showday = binding.switch2?.isChecked

                    var talkingeclock = binding.switch3?.isChecked

                    var showWeather = binding.switch4?.isChecked

                    var selectedcolor = binding.selectedColor?.text.toString()

                    var taklingclockActual = binding.switch5?.isChecked
                    if (settingHelper != null) {
                        settingHelper?.isapply = false
                    }
                    settingHelper.bgcolor = selectedcolor
                    settingHelper.showWeather = showWeather!!
                    settingHelper.showdate = showdate!!
                    settingHelper.showday = showday!!
                    settingHelper.talkingClock = talkingeclock!!
                    settingHelper.dateformat = selectedDateFormat!!
                    settingHelper.hourformat = hourformat!!
                    // The index is stored as text, so index 2 becomes "2".
                    settingHelper.dateformatpos = dateformatpos.toString()

                    if (settingHelper != null) {
                        settingHelper!!.taklingclockActual = taklingclockActual!!
                    }
                    settingHelper.changebg = "yes"
                    // clockColor comes from the value that branch 0 stored, not from the UI. If
                    // SharedHelper returns null, the !! throws.
                    settingHelper.clockColor =
                        SharedHelper.getString(
                            requireContext(),
                            "selectedclockColor2"
                        )!!
                    // This runs only after every field above has been written; it then hands
                    // CallbackDispatcher branch 6 to runIfActivityAvailable.
                    fragment.runIfActivityAvailable(
                        CallbackDispatcher(
                            fragment,
                            6
                        )
                    )
                    // The listener is optional, and nothing is signalled when boolCallbackJ is
                    // null.
                    boolCallbackJ?.invoke(true)
                }
            }
        }
    }
}
