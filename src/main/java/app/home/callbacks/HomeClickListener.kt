/*
 * Click handler that picks its action by kind. Kind 0 opens the system screen for granting this
 * app permission to draw over other apps, through the fragment's activity result launcher, and
 * dismisses the bottom sheet. Any other kind marks a tapped language row as selected in
 * LanguageAdapter.
 */
package app.home.callbacks

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.adapters.LanguageAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager

class HomeClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (kind) {
            0 -> {
                val fragment = first as HomeFragment
                val nEnd = second as BottomSheetDialog
                val packageName = fragment.requireContext().packageName!!
                Log.i("TAG", "fetchAd: isOpenAdAllowedToShow 4 " + AppOpenManager.showAdsEnabled)
                    // The package: URI points the settings screen at this app's own entry.
                    val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:$packageName"))
                    fragment.overlayPermissionLauncher.launch(intent)
                    nEnd.dismiss()

                return
            }
            else -> {
                val events = first as LanguageAdapter.ItemViewHolder
                val recycleEnd = second as LanguageAdapter
                try {
                    // Tapping the row that is already selected does nothing. Otherwise
                    // onItemSelected receives the new index and its item, and notifyDataSetChanged
                    // rebinds every row, so the previously selected row is redrawn too.
                    if (events.getAdapterPosition() != recycleEnd.selectedPosition) {
                        recycleEnd.selectedPosition = events.getAdapterPosition()
                        recycleEnd.onItemSelected?.invoke(recycleEnd.selectedPosition, (recycleEnd.items)[recycleEnd.selectedPosition])
                        recycleEnd.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    Log.d("localizationAdapter", ": " + e.message)
                }
                return
            }
        }
    }
}
