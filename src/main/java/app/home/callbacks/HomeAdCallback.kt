/*
 * A single function object that does one of two jobs, chosen by kind, with first and second
 * holding the objects that job needs. Kind 0 handles a native ad result for the home fragment: it
 * shows the ad only when one arrived, isBillingAvailable is false and the device has a usable
 * network, and otherwise hides the ad views. Any other kind forwards an alarm item click to the
 * adapter's onItemClicked callback. Each branch returns Unit.
 */
package app.home.callbacks

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.google.android.gms.ads.nativead.NativeAd
import app.alarm.fragment.AlarmAdapter
import kotlinx.coroutines.launch

class HomeAdCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    /**
     * p1 is a NativeAd or null for kind 0, and a View for other kinds. The casts throw if the
     * constructor arguments do not match kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = first as HomeFragment
                val activity = second as Activity?
                val ad = p1 as NativeAd?
                val gUltra = fragment.getPremiumViewModel().isBillingAvailable()
                val events = activity
            // A true result from isBillingAvailable keeps the ad off screen even when one loaded.
            if (ad != null && !gUltra) {
                // With no activity the capabilities stay null, which counts as not connected.
                val connectivityManager = if (events != null) events.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager else null
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Only a cellular, Wi-Fi or ethernet transport counts as connected
                val isConnected = when {
                    networkCapabilities == null -> false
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
                    else -> {

                        false
                    }
                }
                    if (isConnected) {
                        // Display runs as a coroutine in the fragment's lifecycle scope, so it is
                        // cancelled if that lifecycle is destroyed first.
                        fragment.lifecycleScope.launch(
                            block = HomeFragment.NativeAdDisplay(
                                fragment,
                                activity,
                                ad
                            )
                        )
                    } else {
                        // Both failure paths hide the ad views the same way. The shimmer
                        // placeholder is stopped and hidden only when isBillingAvailable returns
                        // true; otherwise it is left as it was.
                        Log.e("ActivityName", "onViewCreated: 54545454")
                        fragment.binding.nativeAdView.visibility = View.GONE
                        fragment.binding.adContainer.visibility = View.GONE

                        if (fragment.getPremiumViewModel().isBillingAvailable()) {
                            fragment.binding.shimmerLayout.visibility = View.GONE
                            fragment.binding.shimmerLayout.stopShimmer()
                        }
                    }
            }else {
                    Log.e("ActivityName", "onViewCreated: 54545454")
                    fragment.binding.nativeAdView.visibility = View.GONE
                    fragment.binding.adContainer.visibility = View.GONE

                    if (fragment.getPremiumViewModel().isBillingAvailable()) {
                        fragment.binding.shimmerLayout.visibility = View.GONE
                        fragment.binding.shimmerLayout.stopShimmer()
                    }
                }
                return Unit
            }
            else -> {
                val adapter = first as AlarmAdapter
                val alarm = second as AlarmHelper
                val view = p1 as View

                    // onItemClicked is nullable, so when no handler is set the click is dropped.
                    adapter.onItemClicked?.invoke(alarm)

                return Unit
            }
        }
    }
}
