/*
 * Saves a new alarm from the add-alarm screen unless fragment.alarmHelpers already holds one with
 * the same time and days. A new alarm is inserted through the DAO, read back as the most recent
 * alarm and scheduled as a repeating alarm. Then, as in the back-press handler, either an
 * interstitial is shown after a two-second loading dialog or boolCallbackH is called with true. A
 * duplicate skips all of this: editing ends and AddAlarmSaveHandler kind 1 runs instead.
 */
package alarm.coroutines

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialLoader
import app.extensions.boolCallbackH
import app.extensions.runIfActivityAvailable
import app.extensions.scheduleRepeatingAlarm
import app.extensions.showLoadingDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.DialogHolder

suspend fun CoroutineScope.callbackFunCoroutine(fragment: AddAlarmFragment, item: AlarmHelper) {
    async {
        var isDuplicate = false
        async {
            fragment.alarmHelpers.forEach {
                // Both fields must match: an alarm at 450 minutes with the same days is a
                // duplicate, while the same time with different days is not.
                if (it.alarmTimeInMinutes == item.alarmTimeInMinutes && it.days == item.days) {
                    isDuplicate = true
                }
            }
        }.await()

        if (isDuplicate) {
            // A duplicate is not inserted; editing ends and AddAlarmSaveHandler kind 1 tells the user.
            fragment.isEditing = false
            fragment.runIfActivityAvailable { AddAlarmSaveHandler(fragment, 1)(it) }
        } else {
            // The join makes sure the insert has finished before the read below asks for the most
            // recent alarm.
            launch {
                fragment.alarmViewModel.alarmRepository.alarmDao.addRecentlyPlayed(item)
            }.join()
            delay(100)
            // The alarm read back from the DAO, not item, is what gets scheduled. If the read
            // returns null, nothing is scheduled, but the ad or callback step below still runs.
            val newAlarm = fragment.alarmViewModel.alarmRepository.alarmDao.getRecentAlarmNew()
            newAlarm?.let { alarm ->
                val context = fragment.requireContext()
                context.scheduleRepeatingAlarm(alarm, fragment.requireContext())
            }

            // Same gate as the back press: the ad is shown only when one is loaded and
            // isBillingAvailable() returns false.
            if (fragment.homeViewModel.adViewModel.alarmInterstitialLoader?.loadedAd != null && !fragment.preferenceViewModel.isBillingAvailable()) {
                InterstitialLoader.isAdShowing = true
                fragment.lifecycleScope.launch {
                    showLoadingDialog(fragment.requireActivity())
                    delay(2000)
                    // Bind the dialog holder to the current activity before dismissing the loading dialog
                    DialogHolder.activity = fragment.requireActivity()
                    if (DialogHolder.instance == null) {
                        DialogHolder.instance = DialogHolder()
                    }
                    DialogHolder.dismissDialog()
                    fragment.run {
                        homeViewModel.adViewModel.alarmInterstitialLoader?.show {
                            fragment.lifecycleScope.launch {
                                interstitialCallbackCoroutine()
                            }
                        }
                    }
                }
            } else {
                boolCallbackH?.invoke(true)
            }
        }
    }.await()
    Log.e("ActivityName", "callbackFun: 4334344  ")
}

/**
 * The ad's completion lambda ends here, reporting true through boolCallbackH, just as the no-ad
 * branch does.
 */
private suspend fun interstitialCallbackCoroutine() {
    boolCallbackH?.invoke(true)
}
