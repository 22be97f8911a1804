package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import extensions.showLoadingDialog
import app.injection.FragmentLaunchAction
import kotlinx.coroutines.delay
import widget.DialogHolder

suspend fun SettingsFragment.FirstAdCoroutine() {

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
    adViewModel().adLoaders.firstInterstitial?.apply {
        show(FragmentLaunchAction(this@FirstAdCoroutine, 1))
    }

}
