/*
 * Applies the current clock style when clicked. It closes the bottom sheet, marks the stored
 * setting as applied through the view model, then asks the fragment to set the wallpaper.
 */
package app.home.callbacks

import android.util.Log
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager

class ApplySettingClickListener(
    private val sheet: BottomSheetDialog,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        sheet.dismiss()
        Log.i("TAG", "fetchAd: isOpenAdAllowedToShow 5 " + AppOpenManager.showAdsEnabled)
        val settingLiveData = fragment.temperatureViewModel.repository.settingState
        // A style with no stored row is applied with its default settings.
        val setting = settingLiveData.value ?: SettingHelper(selectedTem = fragment.temperatureViewModel.getClockStyle())
        // The flag is set on the object before it is passed to updateSetting, so the update
        // carries it.
        setting.isapply = true
        fragment.temperatureViewModel.updateSetting(setting)
        fragment.setToWallPaper()
    }
}
