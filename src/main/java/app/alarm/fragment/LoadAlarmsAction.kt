/*
 * Renders a list of alarms into SetAlarmFragment. When the list has alarms, it shows the content,
 * may start a single native ad load and submits the alarms to the adapter, with enabled ones first
 * and each group sorted by time. When the list is empty, it clears the adapter, hides the ad views
 * and shows the empty layout after a short delay. The fragment's allPendingAlarm list is shared
 * state that is rebuilt on every call. The shared ad view model's alarmNativeLoaded flag stops
 * repeated ad loads across calls.
 */
package app.alarm.fragment

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.AlarmNativeCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nativead.NativeAdLoader

internal class LoadAlarmsAction(
    private val scope: CoroutineScope,
    private val fragment: SetAlarmFragment,
    private val alarms: List<AlarmHelper>
) {

    operator fun invoke() {
        if (alarms.isNotEmpty()) {
            fragment.binding.contentContainer?.visibility = View.VISIBLE
            fragment.binding.noAlarmLayout?.visibility = View.GONE
            // Ads are attempted only when offerViewModel reports billing as unavailable and a
            // network transport is present. In every other case the ad, shimmer and container
            // views are hidden.
            if (!fragment.offerViewModel.isBillingAvailable() && hasInternetConnection()) {
                val adViewModel = fragment.analyticsViewModel.adViewModel
                if (!adViewModel.alarmNativeLoaded) {
                    adViewModel.remoteAdSettings?.homeNativeadConfig?.takeIf { it.show == true }?.let { config ->
                        // the show flag gates loading
                        config.show
                        Log.e("TAG", "loadAds: loadAlarmNative Ad Call ")
                        if (adViewModel.activity != null) {
                            val loader = NativeAdLoader()
                            // The flag is set before the load starts and is never reset here.
                            // Later calls therefore skip loading, even while the first load is
                            // still running.
                            adViewModel.alarmNativeLoaded = true
                            loader.adUnitId = adViewModel.context.resources.getString(R.string.homenative)
                            loader.listener = AlarmNativeCallback(adViewModel)
                            loader.load(adViewModel.activity!!, "alarm")
                        }
                    }
                }
            } else {
                fragment.binding.nativeAdView.visibility = View.GONE
                fragment.binding.shimmerLayout.visibility = View.GONE
                fragment.binding.shimmerLayout.stopShimmer()
                fragment.binding.adContainer.visibility = View.GONE
            }
            // Enabled alarms come first, then disabled ones, each group in time order. For
            // example, alarms at 480 (on), 420 (off) and 600 (on) minutes end up as 480, 600, 420.
            val sortedAlarm = alarms.sortedBy { it.alarmTimeInMinutes }
            val allPendingAlarm = fragment.allPendingAlarm
            // Clearing the list first stops repeated calls from the alarm flow from adding the
            // same alarms twice.
            allPendingAlarm.clear()
            sortedAlarm.forEach { alarm ->
                if (alarm.isAlarmEnabled) {
                    allPendingAlarm.add(alarm)
                }
            }
            sortedAlarm.forEach { alarm ->
                if (!alarm.isAlarmEnabled) {
                    allPendingAlarm.add(alarm)
                }
            }
            // The same allPendingAlarm instance is passed on every call, so notifyDataSetChanged
            // follows to force a full rebind.
            fragment.alarmAdapter.submitList(allPendingAlarm)
            fragment.alarmAdapter.notifyDataSetChanged()
            val permission = Manifest.permission.POST_NOTIFICATIONS
            val permissionCheck = ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                permission
            )
        } else {
            // The adapter is attached again so that the empty list is bound to the recycler view.
            fragment.binding.alarmsRecyclerView.adapter = fragment.alarmAdapter
            fragment.alarmAdapter.submitList(mutableListOf())
            // The empty-state swap runs on the main dispatcher in the caller's scope. If that
            // scope is cancelled during the delay, the views stay unchanged.
            scope.launch(Dispatchers.Main) {
                ShowEmptyStateAction(fragment).invoke()
            }
            fragment.binding.nativeAdView.visibility = View.GONE
            fragment.binding.shimmerLayout.visibility = View.GONE
            fragment.binding.shimmerLayout.stopShimmer()
            fragment.binding.adContainer.visibility = View.GONE
        }
    }

    // Cellular, Wi-Fi or Ethernet on the active network counts as online
    private fun hasInternetConnection(): Boolean {
        // A detached fragment has no context, which counts as offline.
        val context: Context = fragment.activity ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only the transport type is tested; any transport other than these three gives false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                true
            }
            else -> false
        }
    }

    /**
     * Swaps the content for the no-alarm layout and sets the next-alarm text to the no-alarm
     * string.
     */
    internal class ShowEmptyStateAction(
        private val fragment: SetAlarmFragment
    ) {
        suspend operator fun invoke() {
            // This waits 600 ms before changing any views. Because delay is cancellable,
            // cancellation here leaves the current views in place.
            delay(600)
            fragment.binding.contentContainer?.visibility = View.GONE
            fragment.binding.noAlarmLayout?.visibility = View.VISIBLE
            fragment.binding.nextAlarmText?.text = fragment.resources.getString(R.string.no_alarm_found)
        }
    }

}
