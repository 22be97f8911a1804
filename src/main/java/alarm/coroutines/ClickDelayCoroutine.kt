/*
 * Shows a loading dialog for two seconds, closes it through the shared DialogHolder, and then
 * shows the alarm interstitial with DeferredAction(fragment, 1) as its callback.
 */
package alarm.coroutines

import app.di.DeferredAction
import app.extensions.boolCallbackH
import app.extensions.showLoadingDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.delay
import widget.DialogHolder

class ClickDelayCoroutine(
    private val fragment: AddAlarmFragment
) {

    class ClickResultCallbackCoroutine {
        /**
         * Reports true through boolCallbackH; a null callback means nothing happens.
         */
        suspend fun run() {
            boolCallbackH?.invoke(true)
        }
    }

    suspend fun run() {
        showLoadingDialog(fragment.requireActivity())
        delay(2000)
        DialogHolder.activity = fragment.requireActivity()
        // Lazily create the shared holder before dismissing
        if (DialogHolder.instance == null) {
            DialogHolder.instance = DialogHolder()
        }
        DialogHolder.dismissDialog()
        // When the loader is null, no ad is shown and DeferredAction is not called.
        fragment.homeViewModel.adViewModel.alarmInterstitialLoader?.show { DeferredAction(fragment, 1).invoke() }
    }
}
