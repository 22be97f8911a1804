/*
 * Handles add-alarm screen actions by kind. Kind 0 comes from a View click and acts only when the
 * fragment is not editing: it either shows an interstitial through ClickDelayCoroutine or passes
 * true to boolCallbackH. Any other kind shows an "Already scheduled" toast.
 */
package alarm.coroutines

import android.app.Activity
import android.view.View
import app.ads.InterstitialLoader
import androidx.lifecycle.lifecycleScope
import app.extensions.boolCallbackH
import app.extensions.showToast
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.launch

class AddAlarmSaveHandler(
    private val fragment: AddAlarmFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> invokeCallback0(p1 as View)

        else -> invokeCallbackElse(p1 as Activity)
    }

    private fun invokeCallback0(p1: View) {
        if (!fragment.isEditing) {
            val adLoader = fragment.homeViewModel.adViewModel.alarmInterstitialLoader
            // The ad path needs a loaded ad and a non-premium user. Otherwise boolCallbackH
            // receives true directly, or nothing happens if it is null.
            if (adLoader?.loadedAd != null && !fragment.preferenceViewModel.isBillingAvailable()) {
                // The shared flag is set before the coroutine starts, so it is already true while
                // ClickDelayCoroutine runs.
                InterstitialLoader.isAdShowing = true
                // The launch is tied to the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch {
                    ClickDelayCoroutine(fragment).run()
                }
            } else {
                boolCallbackH?.invoke(true)
            }
        }
    }

    private fun invokeCallbackElse(p1: Activity) {
        val activity:Activity = fragment.requireActivity()
        activity?.let { it ->
            val message = "Already scheduled"
            it.showToast(message)
        }
    }
}
