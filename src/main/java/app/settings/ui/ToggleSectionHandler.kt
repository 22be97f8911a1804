/*
 * Runs one of two unrelated jobs chosen by mode, and the argument itself is never read. In mode 0,
 * a collapsed style list is expanded: the other sections are collapsed, the headers are reset,
 * styleListExpanded is set, the list is shown, and the header icons and title font change.
 * SaveStyleSelection is then launched on a background dispatcher in the fragment's lifecycle
 * scope. If the list is already expanded, collapseStyleList runs instead. Other modes set and save
 * the background color from the "darktheme" preference, logging before and after.
 */
package app.settings.ui

import android.graphics.Typeface
import android.util.Log
import android.view.View
import app.callbacks.Callback
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

// Mode 0 handles a click on the clock style section header (the argument is the clicked view);
// any other mode picks the background color for the theme (the argument is the activity).
class ToggleSectionHandler(val fragment: SettingsFragment, val mode: Int) : Callback<Any> {
    override operator fun invoke(target: Any) {
        when (mode) {
            0 -> {
                // Other sections are collapsed and headers reset before this header's flag,
                // visibility, icons and bold font are applied, so this header's expanded look is
                // set after the reset.
                if (!fragment.styleListExpanded) {
                    fragment.collapseOtherSections()
                    fragment.resetSectionHeaders()

                    fragment.styleListExpanded = true
                    fragment.binding.clockStylesList?.visibility = View.VISIBLE
                    fragment.binding.imageView10?.setImageResource(R.drawable.open_arrow)
                    fragment.binding.imageView11?.setImageResource(R.drawable.settingwatch)
                    fragment.binding.textView12?.typeface = Typeface.createFromAsset(
                        fragment.requireContext().assets, "inter_bold.ttf"
                    )
                    // The save starts only after the views are updated. It runs on
                    // CoroutineDispatchers.background within the fragment's lifecycle scope.
                    CoroutineLauncher.launch(
                        LifecycleScopes.scopeOf(fragment), CoroutineDispatchers.background, SaveStyleSelection(
                            fragment, null
                        ), 2
                    )

                } else {

                    fragment.collapseStyleList()
                }
                }
            else -> {
                Log.e(
                    "ActivityName",
                    "onViewCreated: 5550100123 8766 ${fragment.clockSettings.bgcolor} "
                )


                // "" or "false" gives #F3F3F3, and "true" gives #1B313C. Each value is saved under
                // selectedclockColor. Any other value changes nothing and logs only the first line
                // above.
                val d = SharedHelper.getString(fragment.requireActivity(), "darktheme")
                if (d == "") {


                    fragment.clockSettings.bgcolor = "#F3F3F3"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )
                    Log.e(
                        "ActivityName",
                        "onViewCreated: 5550100123 a ${fragment.clockSettings.bgcolor} "
                    )


                } else if (d == "true") {

                    fragment.clockSettings.bgcolor = "#1B313C"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )

                    Log.e(
                        "ActivityName",
                        "onViewCreated: 5550100123  b  ${fragment.clockSettings.bgcolor} "
                    )

                } else if (d == "false") {

                    fragment.clockSettings.bgcolor = "#F3F3F3"
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )
                    Log.e(
                        "ActivityName",
                        "onViewCreated: 5550100123 c  ${fragment.clockSettings.bgcolor} "
                    )

                }
                }
        }
    }
}
