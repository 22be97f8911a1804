/*
 * Top-level helpers and extension functions for the app's screens: runtime permission requests,
 * window and system bar control, native ad binding, dialogs and bottom sheets, a network check,
 * and ringtone listing. Many helpers wrap their work in try/catch and log or swallow failures, so
 * callers get a fallback such as 0, false or an empty list, or simply nothing, instead of an
 * exception. requestPermission stores the caller's callback in notificationPermissionCallback
 * before asking the system, so a pending request finishes only when something invokes that stored
 * callback. loadRingtoneList and requestNotificationPermission both go through that path. Ad
 * binding, opening the privacy link and the network check each do their final UI work on the main
 * dispatcher.
 */
package app.extensions

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.BottomsheetSubscriptionDetailBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.DialogAdLoadingBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver

import app.models.LanguageItem
import app.utils.AlarmDays
import widget.DialogHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.pow

/**
 * Language choices, each given a display name and a language code; only the first entry, English,
 * passes true as its third argument.
 */
private val languages = arrayListOf(
    LanguageItem("English", "en", true),
    LanguageItem("Arabic", "ar", false),
    LanguageItem("Afrikaans", "af", false),
    LanguageItem("Chinese", "zh", false),
    LanguageItem("Czech", "cs", false),
    LanguageItem("Danish", "da", false),
    LanguageItem("French", "fr", false),
    LanguageItem("Greek", "el", false),
    LanguageItem("German", "de", false),
    LanguageItem("Hindi", "hi", false),
    LanguageItem("Indonesian", "in", false),
    LanguageItem("Italian", "it", false),
    LanguageItem("Japanese", "ja", false),
    LanguageItem("Korean", "ko", false),
    LanguageItem("Malay", "ms", false),
    LanguageItem("Norwegian", "no", false),
    LanguageItem("Persian", "fa", false),
    LanguageItem("Portuguese", "pt", false),
    LanguageItem("Russian", "ru", false),
    LanguageItem("Spanish", "es", false),
    LanguageItem("Thai", "th", false),
    LanguageItem("Turkish", "tr", false),
    LanguageItem("Urdu", "ur", false),
    LanguageItem("Vietnamese", "vi", false)
)

private val matrix = Matrix()
private val path = Path()
private val paint = Paint()


var requestPermissionCode = 100

/**
 * If hasNotificationPermission reports the permission as held, the callback runs at once with
 * true. Otherwise the callback is kept in notificationPermissionCallback and a system request is
 * made with request code 100, so the answer must come back through that stored callback.
 */
fun requestPermission(permissionCode: Int, activity: Activity, handleNotificationPermission: (Boolean) -> Unit) {
    if (hasNotificationPermission(activity, permissionCode)) {
        handleNotificationPermission.invoke(true)
    } else {
        // Each pending request replaces the previously stored callback, so only the latest caller
        // is answered.
        notificationPermissionCallback = handleNotificationPermission
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(if (permissionCode == 17) "android.permission.POST_NOTIFICATIONS" else ""),
            100
        )
    }
}


/**
 * Divides the system-wide pixel height by the density of this activity's display. For example,
 * 2400 px at density 3.0 gives 800 dp. Returns 0 if reading the metrics throws.
 */
fun Activity.activityHeightDp(): Int {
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
 * Same calculation as activityHeightDp but for width. For example, 1080 px at density 2.75 gives
 * 392 dp. Returns 0 on an exception.
 */
fun CydaVioLandscapeActivity.cydaVioWidthDp(): Int {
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
 * Enters immersive mode. On API 30 and up the insets controller hides the status and navigation
 * bars, and a swipe shows them only briefly. Older versions OR the legacy visibility flags into
 * the current ones so other flags already set are kept. Any exception is ignored, leaving the
 * window as it was at the point of failure.
 */
fun CydaVioLandscapeActivity.hideSystemBars() {
    try {
        // Lets the layout extend under the system bar areas; exitFullScreen and showSystemBars
        // clear this same flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is drawn edge to edge and no longer inset by the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController =
                ViewCompat.getWindowInsetsController(window.decorView) ?: return

            with(windowInsetsController) {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        } else {
            window.decorView.apply {
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN or      // hide status bar
                        View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    } catch (e: Exception) {

    }
}


/**
 * Binding runs on the main thread: the IO coroutine only starts a second coroutine on Main. The
 * catch sees only failures to launch, not errors raised inside populateNativeAdView.
 */
fun Activity.populateAdmobNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    try {
        GlobalScope.launch(Dispatchers.IO) {
            CoroutineScope(Dispatchers.Main).launch {
                populateNativeAdView(nativeAd, adView)
            }
        }
    } catch (e: Exception) {
        Log.e("TAG", "populateAdmobNativeAdView: 53434445  ${e.message}")
    }
}


/**
 * Registers each asset view with the ad view by id, fills in the text and icon, then attaches the
 * ad. A missing id or a view of the wrong type stops the method at that point without any error,
 * because the exception is swallowed.
 */
fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    Log.i("TAG", "populateUnifiedNativeAdView2: ")
    try {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val mv = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = mv
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        Log.i("ActivityName", "populateUnifiedNativeAdView2: kkreier   ")
        // Log the hierarchy of the MediaView on versions above 24
        if (Build.VERSION.SDK_INT > 24 && mv != null) {
            mv.setOnHierarchyChangeListener(LogMediaHierarchyListener())
        }

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        // With no call-to-action, the button is made INVISIBLE rather than GONE, so it still takes
        // up its space in the layout.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        // The ad is assigned after all asset views have been registered and filled in.
        adView.nativeAd = nativeAd
        adView.visibility = View.VISIBLE
        // With no icon, the icon view is hidden but keeps its layout space.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        Log.i("TAG", "populateUnifiedNativeAdView2:   557  ")
    } catch (e: Exception) {

    }
}

/**
 * Logs each child view added under the MediaView, with its resource entry name and class name.
 * Removals are ignored.
 */
private class LogMediaHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        val resource = parent?.context?.resources
        // A child with no resource id makes getResourceEntryName throw NotFoundException, which is
        // logged as a null name.
        val idName = try {
            resource?.getResourceEntryName(child!!.id)
        } catch (e: Resources.NotFoundException) {
            null
        }
        val className = child?.javaClass?.canonicalName
        Log.d("TAG", "$idName added to ${parent?.javaClass?.canonicalName}")
        Log.d("TAG", "\t$idName is a $className")
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}

/**
 * Opens the given string as a URI with ACTION_VIEW on the main thread. If no app can handle it, or
 * the string is not a usable link, the exception is logged and nothing opens.
 */
fun showPrivacyPolicy(activity: FragmentActivity, privacy: String) {
    try {
        // The IO coroutine only launches a Main coroutine, and the Deferred it returns is never
        // awaited.
        CoroutineScope(Dispatchers.IO).async {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacy)))
                } catch (e: Exception) {
                    Log.e("ActivityName", "showmenu: 55655  ${e.message}")
                }
            }
        }
    } catch (e: Exception) {
        Log.e("ActivityName", "showmenu: 55655  ${e.message}")
    }
}

/**
 * Builds a cancelable bottom sheet. Its detail text is the subscription_detail11 format filled
 * with two subscription strings and parsed as HTML, and the second text view shows the string
 * argument. The Got button only dismisses the sheet.
 */
fun showSubscriptionDetailSheet(screen: SubscriptionScreen, string: String) {
    val binding = BottomsheetSubscriptionDetailBinding.inflate(screen.layoutInflater)
    val dialog = BottomSheetDialog(screen, R.style.bottomSheetDialog)
    dialog.setContentView(binding.root)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    val fmt = screen.resources.getString(R.string.subscription_detail11)
    val detail = String.format(
        fmt,
        screen.resources.getString(R.string.subscription_play),
        screen.resources.getString(R.string.subscription_play1)
    )

    val spanned = Html.fromHtml(detail)                                     // Spanned (with URLSpan inside)
    val spannable = SpannableStringBuilder(spanned)

    // replace each URLSpan with a UrlClickSpan
    for (span in spannable.getSpans(0, spanned.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        val mySpan = UrlClickSpan(screen, span)
        spannable.setSpan(mySpan, start, end, flags)
        // remove original span so only our spans remain clickable
        spannable.removeSpan(span)
    }
    binding.tvPrivacyPolicy11.text = spannable

    // Make links clickable (we rely on custom spans)
    binding.tvPrivacyPolicy11.movementMethod = LinkMovementMethod.getInstance()

    binding.tvPrivacyPolicy1.text = string
    binding.btnGot.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * Reports true only when the active network has a cellular, Wi-Fi or ethernet transport and one
 * ping to google.com (the system property network.check.host points it elsewhere) succeeds. The callback always runs on the main thread. It gets false on any
 * failure, and false at once when activity is null.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Context.checkNetworkAvailability(
    activity: AppCompatActivity?,
    isConnectedCallback: (Boolean) -> Unit
) {
    try {
        if (activity == null) {
            isConnectedCallback(false)
            return
        }

        // Runs on an IO coroutine tied to the activity's lifecycleScope. If the activity is
        // destroyed before the check finishes, the coroutine is cancelled and the callback may
        // never run.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val callback = isConnectedCallback
            try {
                val connectivityManager = activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val isConnectedToTheNetwork: Boolean
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    // The checks run in order and the first matching transport wins; a network
                    // with none of the three transports counts as not connected.
                    isConnectedToTheNetwork = when {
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
                } else {
                    isConnectedToTheNetwork = false
                }
                if (isConnectedToTheNetwork) {
                    // The host comes from the network.check.host system property, or google.com if
                    // it is unset. waitFor blocks this IO thread until ping exits.
                    val process = Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("network.check.host", "google.com"))
                    val exitValue = try {
                        process.waitFor()
                    } finally {
                        // The process is destroyed in finally, so it is cleaned up even if waitFor
                        // is interrupted.
                        process.destroy()
                    }
                    val isOnline = exitValue == 0
                    // Each result is sent through a child coroutine on Main, so the callback
                    // always runs on the UI thread.
                    launch(Dispatchers.Main) {
                        callback(isOnline)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        callback(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    } catch (e: Exception) {
    }
}


/**
 * Does nothing if the activity has no window.
 */
fun AppCompatActivity.postDecorViewTask() {
    window?.let {
        val decorView = it.decorView
        // Leaves full screen: shows the system bars and the action bar again.
        decorView?.post {
            androidx.core.view.WindowCompat.getInsetsController(it, decorView).show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            supportActionBar?.show()
        }
    }
}


/**
 * Undoes hideSystemBars: it clears the layout flag and makes the decor fit the system windows
 * again. On API 30 and up only the navigation bars are explicitly shown. Older versions clear the
 * same five legacy flags while keeping the rest.
 */
fun CydaVioLandscapeActivity.exitFullScreen() {
    try {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val windowInsetsController =
                ViewCompat.getWindowInsetsController(window.decorView) ?: return

            with(windowInsetsController) {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                show(WindowInsetsCompat.Type.navigationBars())
            }
        } else {
            val decorView = window.decorView
            // Each and with inv() clears one flag, leaving any other visibility bits untouched.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
    } catch (e: Exception) {
    }
}

/**
 * Like exitFullScreen, but works on any Activity and on API 30 and up shows all system bars as
 * well as the navigation bars.
 */
fun Activity.showSystemBars() {
    try {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val windowInsetsController =
                ViewCompat.getWindowInsetsController(window.decorView) ?: return

            with(windowInsetsController) {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                show(WindowInsetsCompat.Type.systemBars())
                show(WindowInsetsCompat.Type.navigationBars())
            }
        } else {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
    } catch (e: Exception) {
    }
}


/**
 * Shows a non-cancelable loading dialog and records the activity and dialog in DialogHolder's
 * shared fields, where other code can reach and dismiss it. Each call creates a new Dialog and
 * overwrites DialogHolder.dialog.
 */
fun showLoadingDialog(c: FragmentActivity) {
    val binding = DialogAdLoadingBinding.inflate(LayoutInflater.from(c))
    val ctx = binding.root
    DialogHolder.activity = c
    // The holder instance is created only once. It is non-null from here on, so the show check
    // below always passes.
    if (DialogHolder.instance == null) {
        DialogHolder.instance = DialogHolder()
    }
    // Create Dialog
    DialogHolder.dialog = Dialog(c).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    DialogHolder.dialog?.setContentView(ctx)

    // Set dialog properties
    DialogHolder.dialog?.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    DialogHolder.dialog?.window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
    )
    // Back presses do not close this dialog; it must be dismissed through DialogHolder.dialog.
    DialogHolder.dialog?.setCancelable(false)

    // Calculate dimensions
    val displayMetrics = DisplayMetrics()
    c.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val screenWidth = displayMetrics.widthPixels

    // The dialog width is 85% of the screen width; for example, 1080 px gives 918 px. This second
    // setLayout replaces the earlier MATCH_PARENT width.
    val dialogWidth = (screenWidth * 0.85).toInt()

    DialogHolder.dialog?.window?.setLayout(
        dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    DialogHolder.dialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    )

    // Show Dialog
    if (DialogHolder.instance != null) {
        DialogHolder.dialog?.show()
    }
}


/**
 * Upper-cases the first character using the default locale and keeps the rest as is, so "samsung"
 * becomes "Samsung". An empty string throws StringIndexOutOfBoundsException.
 */
fun capitalize(str: String): String {
    return str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
}


/**
 * Shows a short toast with the text of the given string resource.
 */
fun SubscriptionScreen.showToastMessage(@StringRes resId: Int) {
    val string = resources.getString(resId)
    Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
}


/**
 * Builds the sound list for the given ringtone type and passes it to callback. On failure the
 * callback gets an empty list, without even the silent entry.
 */
fun Activity.loadRingtoneList(ringtoneType: Int, callback: (ArrayList<AlarmSound>) -> Unit) {
    val alarmTones = arrayListOf<AlarmSound>()
    val manager = RingtoneManager(this)
    manager.setType(ringtoneType)

    try {
        val cursor = manager.cursor
        var curId = 1
        // The first entry is always the no-sound option with id 1 and uri "silent". Ringtones
        // follow with ids from 2, in cursor order.
        alarmTones.add(AlarmSound(curId++, getString(R.string.no_sound), "silent"))

        while (cursor.moveToNext()) {
            val curTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            var curUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX)
            val curRingtoneId = cursor.getString(RingtoneManager.ID_COLUMN_INDEX)

            if (!curUri.endsWith(curRingtoneId))
                curUri += "/$curRingtoneId"

            alarmTones.add(AlarmSound(curId++, curTitle, curUri))
        }

        callback.invoke(alarmTones)
    } catch (e: Exception) {
        // A SecurityException leads to a permission request. If it is granted, the whole load runs
        // again with the same callback; if it is denied, an error toast is shown and an empty list
        // is returned.
        when (e) {
            is SecurityException -> {
                requestPermission(1, this) { granted ->
                    if (granted) {
                        loadRingtoneList(ringtoneType, callback)
                    } else {
                        showErrorToast(e)
                        callback.invoke(arrayListOf())
                    }
                }
            }

            else -> {
                showErrorToast(e)
                callback.invoke(arrayListOf())
            }
        }
    }
}


/**
 * Below API 33 there is no runtime notification permission, so the callback gets true at once.
 * From API 33 on, the request goes through requestPermission with code 17.
 */
fun requestNotificationPermission(activity: FragmentActivity, pBackgroundRefreshCallback: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        pBackgroundRefreshCallback(true)
    } else {
        Log.i("ActivityName", "handleNotificationPermission: 4554544  ")
        requestPermission(17, activity) { pBackgroundRefreshCallback(it) }
    }
}


/**
 * Returns the capitalized manufacturer followed by the model. For example, "google" and "Pixel 7"
 * give "Google Pixel 7". When the model already starts with the manufacturer, ignoring case, only
 * the capitalized manufacturer is returned.
 */
fun Context.getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer, true)) {
        capitalize(manufacturer)
    } else {
        capitalize(manufacturer) + " " + model
    }
}


