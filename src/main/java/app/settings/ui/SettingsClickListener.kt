/*
 * Turns settings events into SettingsFragment updates. An observed NightSettingHelper is converted
 * with toSettingHelper, stored on the fragment and handed to the colour, background, style and
 * hour-format adapters. After that, displayAdapter is redrawn and the date format label is
 * refreshed. Before the adapters are updated, the colour preferences go into SharedHelper, except
 * when a "bg" choice arrives with changebg "no", which recolours the clock instead. A click sets
 * InterstitialLoader.isAdShowing and launches a delay coroutine for whichever interstitial the ads
 * view model holds, primary first; otherwise it runs ClickActionHandler straight away.
 */
package app.settings.ui

import android.view.View
import app.ads.InterstitialLoader
import app.extensions.runIfActivityAvailable
import app.home.callbacks.ClickActionHandler
import app.lifecycle.LifecycleScopes
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.ClickDelayCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SecondClickDelayCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

/**
 * Kind 0 applies an observed night setting to SettingsFragment; any other kind handles the apply click.
 */
internal class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // A null parameter does nothing: the let chain stops and fragment.settingHelper
                // keeps its old value.
                val settings = param as NightSettingHelper?
                settings?.let { it.toSettingHelper(it) }?.let { settingHelper ->
                    fragment.settingHelper = settingHelper
                    // With choice "bg" and changebg "no", the background is reset; any other
                    // choice, or changebg other than "no", writes the two colour preferences.
                    if (settingHelper.selectedChoice == "bg") {
                        // fragment.settingHelper was just assigned, so this tests the incoming
                        // settings.
                        if (fragment.settingHelper.changebg == "no") {
                            // ClockColorUpdater kind 0 goes through runIfActivityAvailable before
                            // the background index changes.
                            fragment.runIfActivityAvailable(
                                ClockColorUpdater(
                                    fragment,
                                    0
                                )
                            )
                            // Reset before the adapters receive the object, so each of them sees
                            // selectedBg 0.
                            settingHelper.selectedBg = 0
                            fragment.colorAdapter.setSettingHelper(settingHelper)
                            fragment.colorAdapter2.setSettingHelper(settingHelper)
                            fragment.backgroundAdapter.setSettingHelper(settingHelper)
                            fragment.styleAdapter.setSettingHelper(settingHelper)
                            fragment.hourFormatAdapter.setSettingHelper(settingHelper)
                            // displayAdapter gets no settings object; it is only told to redraw.
                            fragment.displayAdapter.notifyDataSetChanged()
                            fragment.binding.apply {
                                selectedDateFormat?.text = "${settingHelper.dateformat}"
                            }
                            fragment.styleAdapter

                        } else {
                            // bgcolor is stored in string form under selectedclockColor, and
                            // clockColor is stored as is under selectedclockColor2.
                            SharedHelper.putString(
                                fragment.requireContext(), "selectedclockColor",
                                "${fragment.settingHelper.bgcolor}"
                            )
                            SharedHelper.putString(
                                fragment.requireContext(), "selectedclockColor2", fragment.settingHelper.clockColor
                            )
                            fragment.colorAdapter.setSettingHelper(settingHelper)
                            fragment.colorAdapter2.setSettingHelper(settingHelper)
                            fragment.backgroundAdapter.setSettingHelper(settingHelper)
                            fragment.styleAdapter.setSettingHelper(settingHelper)
                            fragment.hourFormatAdapter.setSettingHelper(settingHelper)
                            fragment.displayAdapter.notifyDataSetChanged()
                            fragment.binding?.apply {
                                selectedDateFormat?.text = "${settingHelper.dateformat}"
                            }
                            fragment.styleAdapter
                        }
                    } else {
                        // This branch matches the changed-background branch step for step.
                        SharedHelper.putString(
                            fragment.requireContext(), "selectedclockColor",
                            "${fragment.settingHelper.bgcolor}"
                        )
                        SharedHelper.putString(
                            fragment.requireContext(), "selectedclockColor2", fragment.settingHelper.clockColor
                        )
                        fragment.colorAdapter.setSettingHelper(settingHelper)
                        fragment.colorAdapter2.setSettingHelper(settingHelper)
                        fragment.backgroundAdapter.setSettingHelper(settingHelper)
                        fragment.styleAdapter.setSettingHelper(settingHelper)
                        fragment.hourFormatAdapter.setSettingHelper(settingHelper)
                        fragment.displayAdapter.notifyDataSetChanged()
                        fragment.styleAdapter
                        fragment.binding?.apply {
                            selectedDateFormat?.text = "${settingHelper.dateformat}"
                        }
                    }
                }
            }
            else -> {
                // Any other kind treats the parameter as a View; a null or non-View value throws.
                val view = param as View
                // Example: with only the secondary interstitial loaded, the first test fails and
                // SecondClickDelayCoroutine is launched.
                if (fragment.adsViewModel.primaryInterstitial != null) {
                    // Set before launching, so the flag is already up when the coroutine starts.
                    InterstitialLoader.isAdShowing = true
                    LifecycleScopes.scopeFor(fragment).launchWhenActive(
                        ClickDelayCoroutine(fragment)
                    )
                } else if (fragment.adsViewModel.secondaryInterstitial != null) {
                    InterstitialLoader.isAdShowing = true
                    LifecycleScopes.scopeFor(fragment).launchWhenActive(
                        SecondClickDelayCoroutine(fragment)
                    )
                } else {
                    // ClickActionHandler kind 3 gets the fragment and is handed to
                    // runIfActivityAvailable, without touching isAdShowing.
                    fragment.runIfActivityAvailable(ClickActionHandler(3, fragment))
                }
            }
        }
    }
}
