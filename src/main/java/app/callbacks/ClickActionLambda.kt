/*
 * Acts as one callback whose behaviour is chosen by kind, casting first, second and the invoke
 * argument to the types that branch needs. Kind 0 pauses a stopwatch that is saving, switches
 * settings to preview mode and navigates from preview to settings. Kind 1 appends an alarm's
 * remaining-time text to a set-alarm fragment's list. Any other kind shows a native ad on the
 * timer screen only when the ad is non-null, billing is unavailable and a cellular, Wi-Fi or
 * Ethernet transport exists; otherwise it hides the ad placeholder.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import app.extensions.getTimeRemainingText
import app.timer.ShowNativeAdAction
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller must pass first and second in the order the chosen branch casts them; a mismatch
 * throws ClassCastException only when invoke runs, not at construction.
 */
class ClickActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                // The element is cast inside the try, so a null or non-NavController element is
                // swallowed by the empty catch and the click does nothing visible.
                val navRef = second as Ref.ObjectRef<*>
                val it = p1 as Boolean

                try {
                    // Comparing with true makes a null value count as not saving.
                    if (activity.stopWatchViewModel.stopWatchRepo.isSaving.value == true){
                        activity.stopWatchViewModel.setRunning(false)
                    }

                    // Preview mode is set before navigating, so it stays set even if navigate
                    // throws.
                    activity.settingViewModel.repository.previewMode = "preview"
                    (navRef.element as NavController).navigate(R.id.action_previewFragment_to_settings)
                } catch (e: Exception) {

                }
                return Unit
            }
            1 -> {
                val fragment = first as SetAlarmFragment
                val alarm = second as AlarmHelper
                val it = p1 as Activity

                // Requires an attached fragment: with no activity the !! throws before anything is
                // added to timeValues.
                fragment.timeValues.add(fragment.activity?.let { fragmentActivity -> fragmentActivity.getTimeRemainingText(alarm) }!!)
                return Unit
            }
            else -> {
                val fragment = first as TimerFragment
                val activity = second as Activity?
                val ad = p1 as NativeAd?

                if (ad != null && !fragment.stateViewModel.isBillingAvailable()) {
                    // The ad is only shown when some network transport is available
                    val isInternetAvailable: Boolean = if (activity != null) {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                        // With no active network, activeNetwork is null and getNetworkCapabilities
                        // returns null, which yields false below.
                        val network = connectivityManager.activeNetwork
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                        if (networkCapabilities != null) {
                            // Only the first matching transport is logged; transports other than
                            // these three count as no internet.
                            when {
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                    true
                                }
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                    true
                                }
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                    true
                                }
                                else -> false
                            }
                        } else false
                    } else false

                    if (isInternetAvailable) {
                        // activity is non-null here because isInternetAvailable is only true when
                        // it was; the launch is tied to the fragment's lifecycleScope, and the
                        // return skips the hiding below.
                        fragment.lifecycleScope.launch { ShowNativeAdAction(fragment, activity!!, ad).run() }
                        return Unit
                    }
                }

                // Reached when the ad is null, billing is available, or no matching network
                // transport exists.
                Log.e("ActivityName", "onViewCreated: 54545454")
                fragment.binding?.adPlaceholder?.visibility = View.GONE


                fragment.binding?.adPlaceholder?.visibility = View.GONE
                // The shimmer is stopped only when billing is available; with no ad or no network
                // it keeps its current state.
                if (fragment.stateViewModel.isBillingAvailable()) {
                    fragment.binding?.shimmerLayout?.visibility = View.GONE
                    fragment.binding?.shimmerLayout?.stopShimmer()
                }
                return Unit
            }
        }
    }
}
