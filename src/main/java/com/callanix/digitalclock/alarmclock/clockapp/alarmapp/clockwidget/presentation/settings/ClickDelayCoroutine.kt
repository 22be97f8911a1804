/*
 * Shows a loading dialog over the activity, suspends for 2000 ms, then dismisses it through the
 * DialogHolder singleton and shows the ad manager's first interstitial, if one is loaded.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.extensions.showLoadingDialog
import app.settings.ui.InterstitialClosedCallback
import widget.DialogHolder

class ClickDelayCoroutine(private val fragment: SettingsFragment) {

    @Suppress("unused")
    suspend operator fun invoke() {
        fragment.requireActivity()?.showLoadingDialog()
        // Cancellable suspension, so cancelling the caller here skips the dismissal and the ad.
        kotlinx.coroutines.delay(2000)
        // Make sure the dialog singleton exists before dismissing it
        DialogHolder.context = fragment.requireActivity()
        // Only created when absent, so an existing holder keeps its state.
        if (DialogHolder.instance == null) {
            DialogHolder.instance = DialogHolder()
        }
        DialogHolder.dismissDialog()
        // With no first interstitial loaded, nothing further happens and no closed callback runs.
        fragment.viewModel.adManager.firstInterstitial?.show(InterstitialClosedCallback(fragment, 0))
    }
}
