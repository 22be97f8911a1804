/*
 * Bundles four fragment callbacks into one function object selected by kind, each casting first,
 * second and the invoke argument as its branch requires. Kind 1 saves a chosen language, applies
 * its locale and restarts MainActivity in a cleared task; an empty choice just pops the back
 * stack. Kind 2 shows or hides a native ad on the CydaVio screen with the same ad, billing and
 * network test used for the timer screen. Kind 3 closes a dialog and opens the app's system
 * settings page, and every other kind schedules a repeating alarm for an add-alarm fragment.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.extensions.ChangeLangAction
import app.extensions.notificationPermissionCallback
import app.extensions.scheduleRepeatingAlarm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.AdRevealCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

/**
 * Kinds outside 1, 2 and 3, including 0, fall into the last branch and must carry an
 * AddAlarmFragment and an AlarmHelper.
 */
class FragmentActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val language = first as String
                val fragment = second as LanguageFragment
                val activity = p1 as Activity
                Log.i("TAG", "changelang433: 6767565 $language ")
                Log.e("TAG", "loadlangNative: 555454  ")
                // The language native ad is cleared on both leaving paths; postValue delivers the
                // null on the main thread later, not immediately.
                fragment.settingsViewModel.adViewModel.languageNativeAd.postValue(null)

                // An empty language leaves every stored preference untouched and only goes back.
                if (language == ""){
                    fragment.findNavController().popBackStack()
                }else{
                    // These keys are written before the restart; "selectedlang" is what
                    // LanguageInitCoroutine reads to pick the language, falling back to English
                    // when empty.
                    SharedHelper.putString(activity, "localizedScreen", "done")
                    SharedHelper.putString(activity, "selectedlang", language)
                    SharedHelper.putLong(activity, "position", fragment.selectedPosition.toLong())

                    notificationPermissionCallback.apply {
                        Log.i("TAG", "changelang433: 6767565 $language ")

                        val selectedLocale =
                            Locale(language)
                        // The default locale and the activity's resource configuration are both
                        // updated so text loaded before the restart already uses the new language.
                        Locale.setDefault(selectedLocale)
                        val resources: Resources = activity.resources
                        val config = Configuration(resources.configuration)
                        Log.i("TAG", "changelang4335:  $language ")
                        config.setLocale(selectedLocale)
                        resources.updateConfiguration(
                            config,
                            resources.displayMetrics
                        )

                        // The returned Deferred is dropped, so nothing waits for ChangeLangAction;
                        // it runs on the IO dispatcher in a scope not tied to the fragment and can
                        // still be running after finish.
                        CoroutineScope(Dispatchers.IO).async { ChangeLangAction(activity, language).run() }

                        val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                        // Together these flags start MainActivity in a new, cleared task, so no
                        // earlier screen survives the restart with the old locale.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        fragment.startActivity(intent)
                        // The current activity is finished after the start request so the user
                        // cannot return to it.
                        activity.finish()
                    }
                }
                return Unit
            }
            2 -> {
                val fragment = first as CydaVioFragment
                // activity may be null; then the network test yields false and the ad views are
                // hidden.
                val activity = second as Activity?
                val ad = p1 as NativeAd?

                if (ad != null && !fragment.offerViewModel.isBillingAvailable()) {
                    // The ad is only shown when some network transport is available
                    val isInternetAvailable: Boolean = if (activity != null) {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                        // No active network gives null capabilities and so false.
                        val network = connectivityManager.activeNetwork
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                        if (networkCapabilities != null) {
                            // Cellular, Wi-Fi and Ethernet are checked in that order; only the
                            // first match is logged and any other transport counts as offline.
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
                        // activity is non-null whenever isInternetAvailable is true; the return
                        // skips hiding the ad views, and the launch is cancelled with the
                        // fragment's lifecycle.
                        fragment.lifecycleScope.launch { AdRevealCoroutine(fragment, activity!!, ad).execute() }
                        return Unit
                    }
                }

                Log.e("ActivityName", "onViewCreated: 54545454")
                // Reached with no ad, with billing available, or without a matching transport;
                // both ad views are hidden.
                fragment.binding?.nativeAdView?.visibility = View.GONE


                fragment.binding?.adContainer?.visibility = View.GONE
                // The shimmer is only stopped when billing is available; otherwise its state is
                // left as is.
                if (fragment.offerViewModel.isBillingAvailable()) {
                    fragment.binding?.shimmerLayout?.visibility = View.GONE
                    fragment.binding?.shimmerLayout?.stopShimmer()
                }
                return Unit
            }
            3 -> {
                // A null dialog in the ref is skipped by the safe call, and settings still open.
                val dialogRef = second as Ref.ObjectRef<*>
                val fragment = first as StopWatchFragment
                val view = p1 as View
                (dialogRef.element as AlertDialog?)?.dismiss()
                // If the fragment is detached, the URI is built from a null package name, but
                // startActivity is skipped because activity is null.
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + fragment.activity?.packageName)
                    )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.activity?.startActivity(intent)
                return Unit
            }
            else -> {
                val fragment = first as AddAlarmFragment
                val alarm = second as AlarmHelper
                val activity = p1 as Activity
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so nothing is scheduled in that case.
                fragment.requireContext().scheduleRepeatingAlarm(
                    alarm, fragment.requireContext()
                )
                return Unit
            }
        }
    }

    /**
     * Takes the dialog ref first but stores it as second, matching the casts in branch 3.
     */
    constructor(dialogRef: Ref.ObjectRef<*>, fragment: StopWatchFragment) : this(3, fragment, dialogRef)
}
