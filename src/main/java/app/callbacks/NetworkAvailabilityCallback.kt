/*
 * Runs the consent step every time the system reports a network as available, so it can repeat on
 * each reconnect. If the activity is not finishing, a coroutine then either initializes ads or
 * shows privacy options depending on consentForm. onLost does nothing beyond the base call.
 */
package app.callbacks

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reacts when a network becomes available by requesting consent and then setting up the ads or
 * showing the privacy options.
 */
class NetworkAvailabilityCallback(val activity: MainActivity) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.i("TAG", "onAvailable: 76575676  ")
        try {
            // Exceptions from the consent task are swallowed, so the ads or privacy step below
            // still runs.
            GdprConsentTask(activity, activity)()
        } catch (e: Exception) {

        }

        // No work is launched for an activity that is closing.
        if (!activity.isFinishing) {
            try {
                if (activity.consentForm == null) {
                    // Both launches use the activity's lifecycleScope on Dispatchers.Main, so they
                    // are cancelled with the activity.
                    activity.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = AdsInitCoroutine(activity)
                    )
                } else {
                    Log.e("TAG", "showGDPRScreen: 43343343443  ")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        PrivacyOptionsTask(activity, activity)()
                    }
                }
            } catch (e: Exception) {
            }
        }

    }

    override fun onLost(network: Network) {
        super.onLost(network)

    }

}
