/*
 * Handles back presses on the add-alarm screen. While the fragment is editing, the press is taken
 * by this callback and nothing happens. Otherwise it either shows a loaded interstitial ad first
 * or calls boolCallbackH with true right away. The ad path runs in the fragment's lifecycleScope:
 * it shows a loading dialog, waits two seconds, dismisses the dialog through DialogHolder, then
 * shows the ad and calls boolCallbackH once the ad's completion lambda runs.
 */
package alarm.coroutines

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import app.ads.InterstitialLoader
import app.extensions.boolCallbackH
import app.extensions.showLoadingDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import widget.DialogHolder

class AddAlarmBackCallback(private val fragment: AddAlarmFragment) :
    OnBackPressedCallback(true) {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun handleOnBackPressed() {
        if (!fragment.isEditing) {
            // The ad path needs both a loaded ad and isBillingAvailable() returning false; if
            // either check fails, the else branch finishes the back press with no ad.
            if (fragment.homeViewModel.adViewModel.alarmInterstitialLoader?.loadedAd != null && !fragment.preferenceViewModel.isBillingAvailable()) {
                // The flag is set before the two-second wait, so it is already true while the
                // loading dialog is on screen.
                InterstitialLoader.isAdShowing = true
                fragment.lifecycleScope.launch {
                    showLoadingDialog(fragment.requireActivity())
                    kotlinx.coroutines.delay(2000)
                    // Bind the dialog holder to the current activity before dismissing the loading dialog
                    DialogHolder.activity = fragment.requireActivity()
                    // DialogHolder is created on first use so that dismissDialog has an instance
                    // to act on.
                    if (DialogHolder.instance == null) {
                        DialogHolder.instance = DialogHolder()
                    }
                    DialogHolder.dismissDialog()
                    fragment.run {
                        homeViewModel.adViewModel.alarmInterstitialLoader?.show {
                            fragment.lifecycleScope.launch {
                                backPressedCallbackCoroutine()
                            }
                        }
                    }
                }
            } else {
                boolCallbackH?.invoke(true)
            }
        }
    }

    private suspend fun backPressedCallbackCoroutine() {
        fragment.apply {
            boolCallbackH?.invoke(true)
        }
    }
}
