/*
 * Handles a save click. When an interstitial is loaded, it flags an ad as showing and launches the
 * matching ad coroutine once the scope is ready. When none is loaded, it saves at once and reports
 * success.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.ads.InterstitialLoader
import extensions.boolCallbackH
import scopes.LifecycleScopes

suspend fun SettingsFragment.ClickSaveCoroutine() {

    // Show an interstitial first when one is loaded, otherwise save right away
    if (adViewModel().firstAd() != null) {
        // The flag is set before the launch, so it is already true while the ad coroutine waits to
        // start.
        InterstitialLoader.isAdShowing = true
        LifecycleScopes.of(this).launchWhenReady { FirstAdCoroutine() }
    } else if (adViewModel().secondAd() != null) {
        InterstitialLoader.isAdShowing = true
        LifecycleScopes.of(this).launchWhenReady { SecondAdCoroutine() }
    } else {
        settingViewModel().repository.savedMode = "saved"
        // Unlike the back-press path, previewMode is cleared here instead of set to "preview".
        settingViewModel().repository.previewMode = ""
        settingViewModel().saveSettings()
        boolCallbackH?.invoke(true)
    }


}
