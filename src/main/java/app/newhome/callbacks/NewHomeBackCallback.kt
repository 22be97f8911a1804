/*
 * Handles the back button for NewHomeFragment and is enabled from construction, so the system
 * default back action never runs while it is registered. A press first does nothing while an
 * overlay is shown, then returns the pager to page 0. Once on page 0, the stored "ratingdone"
 * flag, network state and exitNativeAd together choose between the exit dialog and a
 * tap-again-to-exit countdown. The countdown is the fragment's startIndex field, which is shared
 * across presses: each press that shows the toast lowers it, and the press that finds it at 1
 * closes the task.
 */
package app.newhome.callbacks

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.extensions.isNetworkConnected
import app.extensions.runIfActivityAvailable
import app.extensions.showToast
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewHomeBackCallback(val homeFragment: NewHomeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Returning here still consumes the press, because the callback stays enabled, so back is
        // fully blocked while the overlay is up.
        if (homeFragment.isOverlayVisible) return
        // This is read again on every press. Only the exact string "true" counts as rated, and any
        // other result takes the exit-dialog paths.
        val ratingDone = SharedHelper.getString(homeFragment.requireContext(), "ratingdone")
        Log.e("ActivityName", "handleOnBackPressed: 5543  $ratingDone")
        // A null viewPager also passes this test, since null != 0, and the call then does nothing,
        // so the press is swallowed.
        if (homeFragment.viewPager?.currentItem != 0) homeFragment.viewPager?.setCurrentItem(0)
        else {
            // Online, the exit ad is checked before the rating. Offline, the rating is checked
            // first, so a rated user sees the countdown offline even when an ad is loaded, but
            // sees the dialog online.
            if (homeFragment.requireActivity().isNetworkConnected()) {
                // This is the ad's value at the moment of the press. A loaded ad always leads to
                // the exit dialog, whatever the rating.
                val nativeAd = homeFragment.analyticsViewModel.adViewModel.exitNativeAd.value
                if (nativeAd == null) {
                    if (ratingDone == "true") {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 3 ")

                        // With startIndex at 2, the first press shows the toast and leaves 1, and
                        // the next press closes the task.
                        if (homeFragment.startIndex == 1) {
                            Log.e("ActivityName", "handleOnBackPressed: 5543 5 ")
                            homeFragment.requireActivity().finishAffinity()
                        } else {
                            Log.e("ActivityName", "handleOnBackPressed: 5543 4 ")
                            // The counter lives on the fragment instance, so it persists between
                            // presses only as long as that instance does.
                            homeFragment.startIndex--
                            homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                                homeFragment.requireActivity().showToast(homeFragment.getString(R.string.tap_again_to_exit))
                            }
                        }
                    } else {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 6 ")
                        homeFragment.showExitDialog()
                    }
                } else {
                    Log.e("ActivityName", "handleOnBackPressed: 5543 2 ")
                    Log.e("ActivityName", "handleOnBackPressed: 5543 111 ")

                    // Here the dialog goes through runIfActivityAvailable, unlike the no-ad
                    // branch, which calls it directly.
                    homeFragment.runIfActivityAvailable { homeFragment.showExitDialog() }
                }
            } else {
                Log.e("ActivityName", "handleOnBackPressed: 5543 7 ")
                // Example: offline, rated, startIndex 2: the first press shows the toast and
                // leaves 1, and the second press calls finishAffinity.
                if (ratingDone == "true") {
                    if (homeFragment.startIndex == 1) {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 10 ")

                        homeFragment.requireActivity().finishAffinity()
                    } else {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 11 ")
                        homeFragment.startIndex--
                        homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                            homeFragment.requireActivity().showToast(homeFragment.getString(R.string.tap_again_to_exit))
                        }

                    }
                } else {
                    // When the user is not rated and offline, both outcomes show the exit dialog.
                    // The ad's presence only changes whether the call is wrapped.
                    val nativeAd = homeFragment.analyticsViewModel.adViewModel.exitNativeAd.value
                    if (nativeAd == null) {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 9")

                        homeFragment.showExitDialog()
                    } else {
                        Log.e("ActivityName", "handleOnBackPressed: 5543 8 ")

                        Log.e("ActivityName", "handleOnBackPressed: 5543 111 ")

                        homeFragment.runIfActivityAvailable { homeFragment.showExitDialog() }

                    }
                }
            }
        }

    }
}
