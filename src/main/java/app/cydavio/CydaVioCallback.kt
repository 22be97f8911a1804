/*
 * Works as a one-argument function whose branch is fixed by kind. With 0, the argument is cast to
 * an Activity and a home native ad load may start for the fragment. Any other kind casts the
 * argument to a Boolean and reveals hidden views once. The ad path runs only when billing is
 * unavailable and the network is connected, and only if no load was started and home native
 * settings exist.
 */
package app.cydavio

import android.util.Log
import android.view.View
import nativead.NativeAdLoader
import app.ads2.CydaVioNativeCallback
import app.extensions.isNetworkConnected
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment

class CydaVioCallback(
    val fragment: CydaVioFragment,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Loads the night clock native ad, or hides the shimmer placeholder
            0 -> {
                val activity = arg as android.app.Activity


                with(fragment) {
                    // The else branch hides the shimmer both when billing is available and when
                    // there is no network.
                    if (!offerViewModel.isBillingAvailable() && activity.isNetworkConnected() ) {
                        analyticsViewModel.adViewModel.let {
                            adHost ->
                            if (!adHost.cydaVioNativeLoaded&&adHost.remoteAdSettings!=null && adHost.remoteAdSettings!!.homeNativeadConfig != null) {
                                Log.e("TAG", "loadAds: loadCydaVioNative Ad Call " )

                                // With no activity on the ad holder, no load starts and the flag
                                // stays unset.
                                adHost.activity?.let {
                                    NativeAdLoader().apply {
                                        // The flag is set before load is called, so a repeat call
                                        // with kind 0 skips the request.
                                        adHost.cydaVioNativeLoaded = true
                                        adUnitId = it.resources.getString(R.string.homenative)
                                        listener = CydaVioNativeCallback(adHost)
                                    }.load(it, "night clock")
                                }
                            }
                        }
                    } else {
                        binding?.shimmerLayout?.visibility = View.GONE
                    }
                }
            }

            // Shows the title, landscape icon and clock text once
            else -> {
                // The cast throws if the argument is not a Boolean.
                val isRecreate = arg as Boolean
                with(fragment) {
                    // The flag is cleared first, so only the first call after it is set changes
                    // visibility.
                    if (pendingReveal) {
                        pendingReveal = false
                        binding?.titleText?.visibility = View.VISIBLE
                        binding?.landscapeIcon?.visibility = View.VISIBLE
                        binding?.cydaVioText?.visibility = View.VISIBLE
                    }
                }
            }
        }
        return Unit
    }
}
