/*
 * Handles HomeFragment callbacks, with the branch fixed at construction by mode. Mode 0 treats the
 * argument as the clicked View, checks whether the active network uses cellular, Wi-Fi or
 * ethernet, and then opens SubscriptionScreen or shows a "No internet" toast. Any other mode
 * treats the argument as an Activity and runs the fragment's wallpaperAppliedHandler in a
 * coroutine.
 */
package app.home.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// mode 0 opens the subscription screen when a network is available, any other mode launches a coroutine on the main dispatcher
class HomeClickHandler(val fragment: HomeFragment, val mode:Int): (Any?) -> Any  {
    /**
     * The argument must match the mode, a View for 0 and an Activity otherwise, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) :Any{
        when(mode){
            0->{
                val view = p1 as View

                // A detached fragment has no activity, so connected stays false and the toast
                // branch runs.
                val context: Context? = fragment.activity
                var connected = false
                if (context != null) {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // Capabilities are null when there is no active network. A network with none
                    // of the three checked transports also leaves connected false.
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            connected = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            connected = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            connected = true
                        }
                    }
                }
                if (connected)
                    // The boolean extra FROM_HOME=true is passed to SubscriptionScreen.
                    fragment.startActivity(
                        Intent(
                            fragment.myActivity,
                            SubscriptionScreen::class.java
                        ).putExtra("FROM_HOME", true)
                    )
                else {
                    Toast.makeText(fragment.activity, "No internet", Toast.LENGTH_SHORT).show()
                }
            }
            else->{
                val activity = p1 as Activity
                // The job is tied to the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed. Dispatchers.Main runs the handler on the UI thread.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.wallpaperAppliedHandler()
                }
            }
        }
        // Unit satisfies the (Any?) -> Any return type on both branches.
        return Unit
    }
}
