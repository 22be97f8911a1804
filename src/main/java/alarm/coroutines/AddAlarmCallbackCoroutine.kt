/*
 * Saves an edited alarm, cancels its alarm clock entry, and then either reports completion through
 * boolCallbackH or shows an interstitial behind a short loading dialog. The outer run drives the
 * whole sequence, and the nested classes hold its cancel step and its delayed ad step. The ad path
 * runs only when an ad is loaded and billing is not available. It sets
 * InterstitialLoader.isAdShowing before it launches, and the ad step sets up the shared
 * DialogHolder before it closes the dialog that showLoadingDialog opened.
 */
package alarm.coroutines

import android.util.Log
import app.ads.InterstitialLoader
import app.callbacks.FragmentActionLambda
import app.extensions.boolCallbackH
import app.extensions.cancelAlarmClock
import app.extensions.runIfActivityAvailable
import app.extensions.showLoadingDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import widget.DialogHolder

class AddAlarmCallbackCoroutine(
    private val fragment: AddAlarmFragment,
    private val helper: AlarmHelper
) {

    class ScheduleAlarmCoroutine(
        private val fragment: AddAlarmFragment,
        private val helper: AlarmHelper
    ) {
        /**
         * requireContext throws if the fragment is not attached, so this must run while the
         * fragment is added.
         */
        suspend fun run() {
            fragment.requireContext().cancelAlarmClock(helper)
        }
    }

    class AfterDelayAdCoroutine(
        private val fragment: AddAlarmFragment
    ) {
        /**
         * Reports true through boolCallbackH when invoked, whatever the scope; a null callback
         * means nothing happens.
         */
        class AdResultCallbackCoroutine : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                boolCallbackH?.invoke(true)
            }
        }

        suspend fun run() {
            showLoadingDialog(fragment.requireActivity())
            // The loading dialog stays up for a fixed 2000 ms before the ad is shown.
            delay(2000)
            DialogHolder.activity = fragment.requireActivity()
            // Lazily create the shared holder before dismissing
            if (DialogHolder.instance == null) {
                DialogHolder.instance = DialogHolder()
            }
            DialogHolder.dismissDialog()
            // If the loader is null, no ad is shown and ScreenFactory is never called.
            fragment.homeViewModel.adViewModel.alarmInterstitialLoader?.show { ScreenFactory(fragment, 0).invoke() }
        }
    }

    suspend fun run(scope: CoroutineScope) {
        fragment.alarmViewModel.updateAlarm(helper)
        // Calling await right after async makes the cancel finish before the enabled check and the
        // ad decision run.
        scope.async {
            ScheduleAlarmCoroutine(fragment, helper).run()
        }.await()
        if (helper.isAlarmEnabled) {
            Log.e("ActivityName", "callbackFun: 323243232 2342332323")
            fragment.runIfActivityAvailable { FragmentActionLambda(4, fragment, helper)(it) }
        }
        // A missing ad or available billing ends the flow here with true; otherwise this method
        // does not invoke boolCallbackH itself.
        if (fragment.homeViewModel.adViewModel.alarmInterstitialLoader?.loadedAd == null || fragment.preferenceViewModel.isBillingAvailable()) {
            boolCallbackH?.invoke(true)
            return
        }
        InterstitialLoader.isAdShowing = true
        // launchWhenResumed holds the ad step until the fragment is resumed and suspends it again
        // whenever the fragment is not resumed.
        fragment.lifecycleScope.launchWhenResumed {
            AfterDelayAdCoroutine(fragment).run()
        }
    }
}
