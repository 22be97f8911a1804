package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import extensions.showLoadingDialog
import kotlinx.coroutines.delay
import ui.AdCloseAction
import widget.DialogHolder

suspend fun SettingsFragment.SecondAdCoroutine() {

    // Keep a loading dialog up for a moment before the interstitial is shown
    requireActivity()?.showLoadingDialog()
    // Two seconds, in milliseconds, of loading dialog before it is dismissed and the ad shown.
    delay(2000)
    // Activity and instance are set before dismissDialog runs.
    DialogHolder.activity = requireActivity()
    if (DialogHolder.instance == null) {
        DialogHolder.instance = DialogHolder()
    }
    DialogHolder.dismissDialog()
    adViewModel().adLoaders.secondInterstitial?.apply {
        show(AdCloseAction(0, this@SecondAdCoroutine))
    }

}
