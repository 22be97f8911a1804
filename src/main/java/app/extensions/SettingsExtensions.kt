@file:JvmName("SettingsExtensions")

package app.extensions

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.fragment.app.Fragment
import java.util.Locale

/**
 * Called once with true when the settings screen is reached from the thank-you screen.
 */
var thankYouCallback: ((Boolean) -> Unit)? = null

fun isAndroid7OrLower(): Boolean =
    Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1

/**
 * Runs block after the fragment's view has been laid out, while the fragment is still added.
 */
fun Fragment.afterViewReady(block: () -> Unit) {
    view?.post {
        if (isAdded) block()
    }
}

fun Context.getWifiIpAddress(): String {
    val wifiManager = this.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo: WifiInfo = wifiManager.connectionInfo
    val ipInt: Int = wifiInfo.ipAddress
    return String.format(
        Locale.US,
        "%d.%d.%d.%d", ipInt and 0xff, ipInt shr 8 and 0xff,
        ipInt shr 16 and 0xff, ipInt shr 24 and 0xff
    )
}
