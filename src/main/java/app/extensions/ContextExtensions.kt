/*
 * Android helpers for Context, activities and raw values: screen size in dp, dark-mode and network
 * checks, a Play Store link, a notification-permission check, a custom toast and a readable memory
 * figure. getAvailableMemory reads ActivityManager and hands the byte count to formatBytes.
 * Several helpers catch their own exceptions and return a fallback such as 0 or an empty string.
 */
@file:JvmName("ContextExtensions")

package app.extensions

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Divides the system-wide pixel height by this context's density and truncates, so 2400 px at
 * density 2.75 gives 872 dp. A thrown exception gives 0.
 */
fun Context.screenHeightDp(): Int {
    val metrics = DisplayMetrics()
    return try {
        display?.getMetrics(metrics)
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        (heightPixels / metrics.density).toInt()
    } catch (e: Exception) {
        0
    }
}

/**
 * Same computation as cydaVioWidthDp, for any Context.
 */
fun Context.screenWidthDp(): Int {
    // The width counterpart: 1080 px at density 2.75 gives 392 dp, and an exception gives 0.
    val metrics = DisplayMetrics()
    return try {
        display?.getMetrics(metrics)
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        (widthPixels / metrics.density).toInt()
    } catch (e: Exception) {
        0
    }
}

/**
 * Only UI_MODE_NIGHT_YES in the night bits of uiMode counts as dark, so an undefined night mode
 * reads as light.
 */
fun Context.isDarkTheme(): Boolean {
    val isDarkThemeOn: Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return isDarkThemeOn
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        this.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    // From Android Q the active network's capabilities decide. No active network returns false,
    // and only Wi-Fi, Ethernet or cellular transport counts. Older versions use the
    // connected-or-connecting state below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val actNw =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
    if (connectivityManager.activeNetworkInfo != null) {
        val nwInfo = connectivityManager.activeNetworkInfo
        if (nwInfo!!.isConnectedOrConnecting) {
            return true
        }
    }
    return false
}

fun openPlayStoreListing(activity: FragmentActivity) {
    try {
        val appPackageName = activity.packageName
        // Builds the web listing URL from this app's package name. If starting the activity
        // throws, the exception is printed and nothing opens.
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun hasNotificationPermission(activity: Context, permissionCode: Int): Boolean {
    // Only code 17 names the notification permission. The result is compared against 0, the value
    // of PackageManager.PERMISSION_GRANTED.
    return ContextCompat.checkSelfPermission(
        activity,
        if (permissionCode == 17) "android.permission.POST_NOTIFICATIONS" else ""
    ) == 0
}

fun Context.showToast(string: String) {
    // Launches on the main dispatcher so it can be called from any thread. Failures are swallowed,
    // and on Android 7.1 (N_MR1) nothing is shown.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                val inflater = LayoutInflater.from(this@showToast)
                val layout: View = inflater.inflate(R.layout.toast_view, null)
                val toast = Toast(this@showToast)
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(Gravity.CENTER, 0, 400)
                toast.view = layout
                val text = layout.findViewById<TextView>(R.id.textToast)!!
                text.text = string.toString()
                toast.show()
            }
        } catch (e: Exception) {

        }
    }
}

fun getAvailableMemory(activity: FragmentActivity): String {
    var availableMemory = ""
    try {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        // Formats the device's available memory through formatBytes. Any failure leaves the empty
        // string.
        availableMemory = String.format(Locale.getDefault(), "%s",
            formatBytes(memInfo.availMem)
        )
    } catch (notImportant: java.lang.Exception) {
        availableMemory = ""
    }

    return availableMemory
}

fun formatBytes(bytes: Long): String {
    val df = DecimalFormat("#.##")
    var result: String = ""
    // Bytes become kilobytes by dividing by 1000, then each larger unit divides by 1024. The
    // largest unit above 1 wins, with at most two decimals. 3,000,000,000 bytes gives 2.86GB.
    // 1,024,000 bytes makes mb exactly 1, which is not above 1, so the result is "1024KB".
    val kb: Double = bytes / 1000.0
    val mb: Double = kb / 1024.0
    val gb: Double = kb / 1048576.0
    result = when {
        (kb / 1073741824.0) > 1 -> {
            df.format(kb / 1073741824.0) + "TB"
        }

        gb > 1 -> {
            df.format(gb) + "GB"
        }

        mb > 1 -> {
            df.format(mb) + "MB"
        }

        else -> {
            df.format(kb) + "KB"
        }

    }

    return result
}
