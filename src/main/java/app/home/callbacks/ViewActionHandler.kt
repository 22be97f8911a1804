/*
 * Implements a one-argument function whose behaviour is chosen by kind, with first and second cast
 * to the types that kind expects, so passing objects of other types throws ClassCastException.
 * Kind 0 passes a long-pressed row's position to the adapter's onItemLongClick. Kind 1 takes the
 * invoked value as a native ad and shows it in the SetAlarmFragment's binding when ads are enabled
 * and a network is active; otherwise it hides the ad views. Any other kind dismisses the dialog
 * held in first and opens this app's system details settings screen.
 */
package app.home.callbacks

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import app.extensions.populateAdmobNativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action callback shared by several screens; [kind] selects which one runs,
 * [first] and [second] are the objects it works on.
 */
class ViewActionHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    /**
     * Only kind 1 reads value, which must be a NativeAd or null; the other kinds ignore it.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = first as TemplateAdapter
                val holder = second as TemplateAdapter.TemplateViewHolder
                // The position is read when the callback fires, not when the handler is built, so
                // it matches the holder's current place in the list.
                adapter.onItemLongClick?.invoke(holder.adapterPosition)
            }
            1 -> {
                val fragment = first as SetAlarmFragment
                // A null activity means connectivity cannot be checked, so connected becomes false
                // and the ad is hidden.
                val activity = second as Activity?
                val ad = value as NativeAd?
                if (ad != null && fragment.analyticsViewModel.adsEnabled) {
                    // Only show the ad when a cellular, Wi-Fi or Ethernet connection is active.
                    val connected: Boolean
                    if (activity != null) {
                        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                        val manager = activity.getSystemService("connectivity") as ConnectivityManager
                        // With no active network, activeNetwork is null and the capabilities
                        // lookup yields null, which leads to connected = false.
                        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        if (networkCapabilities != null) {
                            // Transports are tested in the order cellular, Wi-Fi, Ethernet, and
                            // the first match sets connected to true; a network offering none of
                            // these three counts as offline.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                connected = true
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                connected = true
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                connected = true
                            } else {
                                connected = false
                            }
                        } else {
                            connected = false
                        }
                    } else {
                        connected = false
                    }
                    // Returning here skips the hiding code below, so the ad views stay visible
                    // once shown.
                    if (connected) {
                        fragment.lifecycleScope.launch {
                            showNativeAd(fragment, ad)
                        }
                        return
                    }
                }
                // Reached when the ad is null, ads are disabled, or no accepted transport is
                // active.
                Log.e("ActivityName", "onViewCreated: 54545454")
                fragment.binding.nativeAdView.visibility = View.GONE
                fragment.binding.adContainer.visibility = View.GONE
                // When ads are enabled but no ad could be shown, the shimmer is left unchanged
                // while the ad views are hidden.
                if (!fragment.analyticsViewModel.adsEnabled) {
                    fragment.binding.shimmerLayout.visibility = View.GONE
                    fragment.binding.shimmerLayout.stopShimmer()
                }
            }
            else -> {
                // The dialog is read from the ObjectRef when the callback runs, so a dialog stored
                // after this handler was created is still dismissed; a null element skips the
                // dismissal.
                @Suppress("UNCHECKED_CAST")
                val dialogRef = first as Ref.ObjectRef<AlertDialog?>
                val fragment = second as TimerFragment
                dialogRef.element?.dismiss()
                // This action is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and
                // the package: URI selects this app. If the fragment has no activity, the URI
                // becomes "package:null" and the startActivity call below is skipped.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + fragment.activity?.packageName)
                )
                intent.addCategory("android.intent.category.DEFAULT")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.activity?.startActivity(intent)
            }
        }
    }

    /** Shows a loaded native ad in the alarm list's nativeAdView, in place of the shimmer. */
    private suspend fun CoroutineScope.showNativeAd(fragment: SetAlarmFragment, ad: NativeAd) {
        // The launch happens on the fragment's lifecycleScope, so these view changes run on the
        // main thread and stop if the fragment's lifecycle is destroyed.
        fragment.binding.adContainer.visibility = View.VISIBLE
        fragment.binding.nativeAdView.visibility = View.VISIBLE
        fragment.binding.shimmerLayout.visibility = View.GONE
        fragment.binding.shimmerLayout.stopShimmer()
        // Fills the now-visible nativeAdView with the ad's content.
        populateAdmobNativeAdView(fragment.binding.nativeAdView, ad)
    }
}
