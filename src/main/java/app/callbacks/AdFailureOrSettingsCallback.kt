/*
 * Handles the settings button on the home screen. When no splash or activity interstitial is
 * cached and ads are enabled, it asks the activity to load ads, then navigates from home to
 * settings through the NavController held in the shared reference.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController
import nativead.NativeAdLoader

class AdFailureOrSettingsCallback(
    activity: MainActivity,
    private val navRef: Ref.ObjectRef<*>,
) : (Any?) -> Unit {
    // Selects the branch in invoke; this constructor always uses 0
    private val kind: Int = 0
    private val target: Any = activity

    override fun invoke(r: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The cast runs outside the try block, so a non-Boolean argument throws instead of
                // being swallowed.
                r as Boolean
                try {
                    // Ads are loaded only when both interstitial slots are empty and ads are
                    // enabled.
                    if (activity.analyticsViewModel.adViewModel.splashInterstitialAd == null && activity.interstitialAd == null && activity.analyticsViewModel.adsEnabled
                    ) {
                        activity.loadAds()
                    }
                    (navRef.element as NavController).navigate(R.id.action_newHome_to_settings)

                } catch (e: Exception) {
                }
            }

            else -> {
                val s = target as NativeAdLoader
                val x = r as String
                val js = "${navRef.element} <<<^>>> Admob Failed: $x"
                (navRef as Ref.ObjectRef<Any?>).element = js
                s.listener?.onError(js)
            }
        }
    }
}
