/*
 * Handles two settings-screen actions chosen by mode. Mode 0 takes an Activity and either starts a
 * one-time load of the settings native ad or hides the ad container. Any other mode takes a View
 * and opens the fragment's privacy policy link when the link is not empty.
 */
package app.callbacks2

import android.app.Activity
import android.util.Log
import android.view.View
import app.ads2.SettingNativeCallback
import app.extensions.isNetworkConnected
import app.extensions.showPrivacyPolicy
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import nativead.NativeAdLoader

// Mode 0 loads the settings native ad; any other mode opens the privacy policy.
class AppSettingActions(val fragment: AppSettingFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if data is not an Activity, and the View cast
                // in the other branch behaves the same way.
                val activity = data as Activity
                if (!fragment.offerViewModel.isBillingAvailable() && activity.isNetworkConnected()) {
                    val ads = fragment.analyticsViewModel.adViewModel
                    if (!ads.settingNativeLoaded) {
                        val settings = ads.remoteAdSettings
                        if (settings != null) {
                            val homeNativeadConfig = settings.homeNativeadConfig
                            if (homeNativeadConfig != null && homeNativeadConfig.show == true) {
                                Log.e("TAG", "loadAds: loadSettingNative Ad Call ")
                                if (ads.activity != null) {
                                    val loader = NativeAdLoader()
                                    // The flag is set before loading, so later invocations skip
                                    // this block even while the load is still in progress.
                                    ads.settingNativeLoaded = true
                                    loader.adUnitId = ads.context!!.resources.getString(R.string.homenative)
                                    loader.listener = SettingNativeCallback(ads)
                                    loader.load(ads.activity!!, "setting")
                                }
                            }
                        }
                    }
                } else {
                    // This runs only when the billing check returns true or there is no network;
                    // if an inner check fails, the container is left as it is.
                    fragment.binding?.nativeAdContainer?.visibility = View.GONE
                }
            }
            else -> {
                data as View
                if (fragment.privacyLink.length > 0) {
                    showPrivacyPolicy(fragment.requireActivity(), fragment.privacyLink)
                }
            }
        }
    }
}
