/*
 * Performs one of two actions, chosen by kind. With kind 0, block is a StopWatchFragment, arg is
 * an Activity and the invocation argument is a loaded NativeAd, and the code either shows the ad
 * or hides the ad area. With any other kind, block is an AddAlarmFragment and arg is an
 * AlarmSound, which is played through the fragment's media player before AlarmSoundSaveCoroutine
 * is launched.
 */
package app.stopwatch

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment.AlarmSoundSaveCoroutine
import com.google.android.gms.ads.nativead.NativeAd
import android.net.Uri
import app.di.BindingFragment
import app.extensions.populateAdmobNativeAdView
import kotlinx.coroutines.launch

class ViewLambda(
    val block: BindingFragment<*>,
    val arg: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg0: Any?) {
        when (kind) {
            // The ad is shown only when it is non-null, billing is reported unavailable, and the
            // active network has a cellular, Wi-Fi or Ethernet transport. A null activity counts
            // as having no network. When shown, the container and ad view become visible, the
            // shimmer is hidden and stopped, and the ad is populated, all inside lifecycleScope,
            // and the method returns at once. In every other case the native ad view and the
            // container are hidden. The shimmer is hidden and stopped only when billing is
            // available.
            0 -> { val fragment = block as StopWatchFragment; val activity = arg as Activity?; val ad = arg0 as NativeAd?; if (ad != null && !fragment.offerViewModel.isBillingAvailable()) { var isActiveNetwork: Boolean = false; if (activity != null) { val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager; val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork); if (capabilities != null) { if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) { Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR"); isActiveNetwork = true; } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) { Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI"); isActiveNetwork = true; } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) { Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET"); isActiveNetwork = true; } } }; if (isActiveNetwork) { fragment.lifecycleScope.launch{ var _fragment = fragment.binding; if (_fragment!=null){ _fragment.adContainer?.visibility = View.VISIBLE}; var _fragment1 = fragment.binding; if (_fragment1!=null){ _fragment1.nativeAdView?.removeAllViews()}; var _fragment2 = fragment.binding; if (_fragment2!=null){ _fragment2.nativeAdView?.visibility = View.VISIBLE}; var _fragment3 = fragment.binding; if (_fragment3!=null){ _fragment3.shimmerLayout?.visibility = View.GONE}; var _fragment4 = fragment.binding; if (_fragment4!=null){ _fragment4.shimmerLayout?.stopShimmer()}; var _fragment5 = fragment.binding; if (_fragment5!=null){ _fragment5.nativeAdView?.let { activity?.populateAdmobNativeAdView(ad, it) }}}; return } }; Log.e("ActivityName", "onViewCreated: 54545454"); var _fragment1 = fragment.binding; if (_fragment1!=null){ _fragment1.nativeAdView?.visibility = View.GONE}; var _fragment2 = fragment.binding; if (_fragment2!=null){ _fragment2.adContainer?.visibility = View.GONE}; if (fragment.offerViewModel.isBillingAvailable()) { var _fragment3 = fragment.binding; if (_fragment3!=null){ _fragment3.shimmerLayout?.visibility = View.GONE}; var _fragment4 = fragment.binding; if (_fragment4!=null){ _fragment4.shimmerLayout?.stopShimmer()} }
            }
            else -> {
                // sound!! throws if arg is null, and nothing happens when mediaPlayer is null. The
                // data source comes from the fragment's own activity. prepare() runs synchronously
                // before start(), so the save coroutine is launched only after playback has begun.
                val fragment = block as AddAlarmFragment; val sound = arg as AlarmSound?; val activity = arg0 as Activity; fragment.mediaPlayer?.let { player -> player.setDataSource(fragment.requireActivity(), Uri.parse(sound!!.uri)); player.prepare(); player.start(); fragment.lifecycleScope.launch(block = AlarmSoundSaveCoroutine(fragment, sound)) }
            }
        }
    }
}
