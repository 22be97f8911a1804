/*
 * Handles clicks on the settings screen, with the mode chosen at construction. Mode 0 toggles the
 * background list, closing the other lists and panels first. Any other mode opens a bottom sheet
 * for choosing the hour format, once at a time, guarded by the fragment's isHourDialogOpen flag.
 */
package app.settings.ui

import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class SettingsClickHandler(
    private val fragment: SettingsFragment,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // When the background list is already open, a second tap closes it.
                if (!fragment.isBackgroundListOpen) {
                    // The other lists and panels are closed before the open flag is set, so only
                    // the background list stays open.
                    fragment.closeOtherList()
                    fragment.closeOtherPanel()
                    fragment.isBackgroundListOpen = true
                    fragment.binding.backgroundList?.visibility = View.VISIBLE
                    fragment.binding.imageView12?.setImageResource(R.drawable.open_arrow)
                    fragment.binding.imageView13?.setImageResource(R.drawable.bacgrounds_selected)
                    // The bold Inter font is loaded from assets on every open, and the label
                    // switches to it to show that the list is active.
                    fragment.binding.backgroundsLabel?.typeface =
                        Typeface.createFromAsset(fragment.requireContext().assets, "inter_bold.ttf")
                } else {
                    fragment.closeBackgroundList()
                }
            }
            else -> {
                // This flag stops a second tap from stacking another dialog while one is already
                // showing.
                if (!fragment.isHourDialogOpen) {
                    fragment.isHourDialogOpen = true
                    fragment.hourDialog = BottomSheetDialog(fragment.requireContext())
                    fragment.hourDialog?.setContentView(R.layout.bottom_sheet_dialog_hours)
                    val hourRec = fragment.hourDialog?.findViewById<RecyclerView>(R.id.hourRec)
                    // The list is cleared before refilling, so reopening the dialog does not add
                    // the two entries again.
                    fragment.hourFormats.clear()
                    fragment.hourFormats.add("12 Hours")
                    fragment.hourFormats.add("24 Hours")
                    hourRec?.adapter = fragment.hourAdapter
                    // The current selection is read from the label on screen, so the adapter's
                    // check mark follows what is shown there.
                    fragment.hourAdapter.selectedFormat = fragment.binding.selectedFormat?.text.toString()
                    fragment.hourAdapter.notifyDataSetChanged()
                    fragment.hourAdapter.onHourSelected = HourClickHandler(fragment)
                    fragment.hourAdapter.submitList(fragment.hourFormats)
                    fragment.hourDialog?.show()
                    // The dismiss listener is set after show() but still before any user dismissal
                    // can happen, and it clears the flag so the dialog can open again.
                    fragment.lifecycleScope.launch {
                        // Lets the hour dialog be opened again once it is dismissed
                        fragment.hourDialog?.setOnDismissListener {
                            fragment.isHourDialogOpen = false
                        }
                    }
                }
            }
        }
    }
}
