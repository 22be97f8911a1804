/*
 * Holds three callback bodies, and kind picks which one runs on each invoke. Kind 0 gets a
 * NativeAd, or null, for the app settings screen. It binds the ad in a coroutine only when
 * isBillingAvailable() is false and a cellular, Wi-Fi or Ethernet network is active, and otherwise
 * hides the ad views. Kind 1 handles a configuration change on the home fragment: it recreates the
 * activity on a portrait or landscape change, may save the night-mode state and restarts
 * MainActivity in a new task. Any other kind launches SoundListUpdateCoroutine with a sound list.
 * captured1 and captured2 must be the types each body casts them to, and every path returns Unit.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.WindowManager
import app.billing.OfferViewModel
import app.flags.AppFlags
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import alarm.coroutines.SoundListUpdateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Several callbacks share this class; kind selects which body runs.
class ActionCallback(val kind: Int, val captured1: Any?, val captured2: Any?) : (Any?) -> Any? {

    /**
     * arg depends on kind: a NativeAd or null for 0, an Activity for 1, and an ArrayList of
     * AlarmSound otherwise. A value of another type makes the cast throw ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = captured1 as AppSettingFragment
                val activity = captured2 as Activity?

                val nativeAd = arg as NativeAd?

                if (nativeAd != null) {
                    val offerViewModel = fragment.offerViewModel
                    // When isBillingAvailable() returns true, the network check and the binding
                    // are skipped and control goes to the hiding steps at the end.
                    val isPremium = (offerViewModel as OfferViewModel).isBillingAvailable()

                    if (!isPremium) {
                        // Only cellular, Wi-Fi and Ethernet count as a connection.
                        var hasConnection = true
                        // With no activity there is no ConnectivityManager to ask, so the call
                        // counts as offline. hasConnection can stay true only on this branch.
                        if (activity != null) {
                            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork = cm.activeNetwork
                            val capabilities = cm.getNetworkCapabilities(activeNetwork)
                            if (capabilities != null) {
                                when {

                                    // The branches are tested in order and only the first match is
                                    // logged. A network with both Wi-Fi and cellular transports
                                    // logs only the cellular line.
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Log.i(
                                        "Internet", "NetworkCapabilities.TRANSPORT_CELLULAR"
                                    )

                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Log.i(
                                        "Internet", "NetworkCapabilities.TRANSPORT_WIFI"
                                    )

                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> Log.i(
                                        "Internet", "NetworkCapabilities.TRANSPORT_ETHERNET"
                                    )


                                    else -> {
                                        hasConnection = false
                                    }
                                }
                            } else {
                                hasConnection = false
                            }
                        } else {
                            hasConnection = false
                        }

                        // The ad goes to NativeAdBindCoroutine and the early return skips the hiding
                        // steps below.
                        if (hasConnection) {
                            // hasConnection can be true only when activity was non-null, which is
                            // what activity!! depends on. lifecycleScope ties the binding
                            // coroutine to the fragment's lifecycle.
                            fragment.lifecycleScope.launch { NativeAdBindCoroutine(fragment, activity!!, nativeAd).bind() }
                            return Unit
                        }
                    }
                }

                // This is reached with a null ad, when billing is available, or when no counted
                // network is found.
                Log.e("ActivityName", "onViewCreated: 54545454")

                fragment.binding?.nativeAdContainer?.setVisibility(View.GONE)

                fragment.binding?.nativeAdLayout?.setVisibility(View.GONE)



                // isBillingAvailable() is asked again here. If it is false (a null ad or offline),
                // the shimmer keeps its current visibility and animation.
                if ((fragment.offerViewModel as OfferViewModel).isBillingAvailable()) {

                    fragment.binding?.shimmerLayout?.setVisibility(View.GONE)
                    fragment.binding?.shimmerLayout?.stopShimmer()
                }
            }

            1 -> {
                val newConfig = captured1 as Configuration
                val fragment = captured2 as NewHomeFragment
                val activity = arg as Activity

                // Both orientations take the same steps. ORIENTATION_UNDEFINED matches neither
                // branch and goes straight to the night-mode check.
                when (newConfig.orientation) {

                    Configuration.ORIENTATION_LANDSCAPE -> {

                        Log.e("ActivityName", "onConfigurationChanged: 234432234234  ")

                        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        // The rest of this invoke still runs after recreate() is called, so the
                        // night-mode check below runs on the same change.
                        fragment.requireActivity().recreate()
                    }

                    Configuration.ORIENTATION_PORTRAIT -> {
                        Log.e(
                            "ActivityName", "onConfigurationChanged: 234432234234  544556  "
                        )

                        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        fragment.requireActivity().recreate()
                    }

                }

                // The night-mode handling runs only when the repository's isPlaying value is
                // false.
                val darkMode = fragment.settingViewModel.repository.isPlaying?.value as Boolean?
                if (!darkMode!!) {

                    // The mask keeps only the night bits of uiMode. For example, 0x21
                    // (UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL) and 0x30 give 0x20, which is
                    // NIGHT_YES. UI_MODE_NIGHT_UNDEFINED (0) matches neither branch.
                    when (newConfig.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {

                        Configuration.UI_MODE_NIGHT_YES -> {

                            // Both branches take the same steps and differ only in the stored
                            // "darktheme" string, "true" or "false".
                            fragment.settingViewModel.setSwitchEnabled(false)

                            AppFlags.themeChangedFlag = "yes"

                            SharedHelper.Companion.putString(
                                fragment.requireContext(), "darktheme", "true"
                            )

                            val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK clears the existing task so that
                            // MainActivity starts as its new root, and NO_ANIMATION turns off the
                            // transition.
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                            fragment.startActivity(intent)
                            // finish() is called on the fragment's activity after the restart
                            // intent has been sent.
                            fragment.activity?.finish()
                        }

                        Configuration.UI_MODE_NIGHT_NO -> {

                            Log.e("ActivityName", "onConfigurationChanged: 44334434  ")

                            fragment.settingViewModel.setSwitchEnabled(false)
                            AppFlags.themeChangedFlag = "yes"

                            SharedHelper.Companion.putString(
                                fragment.requireContext(), "darktheme", "false"
                            )
                            val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                            fragment.startActivity(intent)

                            fragment.activity?.finish()

                        }
                    }

                }


            }

            else -> {

                val coroutineScope = captured1 as CoroutineScope
                val addAlarmFragment = captured2 as AddAlarmFragment
                val urlsData = arg as ArrayList<AlarmSound>

                // SoundListUpdateCoroutine is passed straight in as the launch block, and it runs
                // on the main dispatcher because it touches the fragment's views. The list cast is
                // unchecked, so a wrong element type fails only when an element is read.
                coroutineScope.launch(Dispatchers.Main, block = SoundListUpdateCoroutine(addAlarmFragment, urlsData))
            }
        }
        return Unit
    }
}
