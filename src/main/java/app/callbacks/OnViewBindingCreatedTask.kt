/*
 * Runs MainActivity's startup setup once its view binding exists. It registers a network callback,
 * applies the stored theme and language, seeds default preferences on first run, reacts to a
 * stopwatch intent extra and starts an in-app update check. After a short delay, it installs the
 * shared callbacks that are bound to the nav controller. It fills the activity's
 * connectivityManager, networkRequest, networkCallback and appUpdateManager fields. Several steps
 * run as lifecycleScope coroutines, so they may finish after invoke returns.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.alarm.data.UiActionHandler
import app.extensions.boolCallbackB
import app.extensions.boolCallbackC
import app.extensions.boolCallbackE
import app.extensions.boolCallbackF
import app.extensions.boolCallbackG
import app.extensions.boolCallbackH
import app.extensions.boolCallbackJ
import app.extensions.boolCallbackL
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class OnViewBindingCreatedTask(private val activity: MainActivity) {

    operator fun invoke() {

        (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            activity.connectivityManager = this
        }
        // An empty builder yields a request with default capabilities.
        activity.networkRequest = NetworkRequest.Builder().build()

        // If registration fails, the error is only logged, and networkCallback may stay assigned
        // even though it is not registered.
        try {
            activity.networkCallback = NetworkAvailabilityCallback(activity)
            activity.connectivityManager?.registerNetworkCallback(activity.networkRequest!!, activity.networkCallback!!)
        } catch (e: Exception) {
            Log.e("ActivityName", "initNative: 43454545  " + e.message)
        }
        // Both theme updates read the same "darktheme" value. The !! throws inside the coroutine
        // if SharedHelper returns null.
        activity.lifecycleScope.launch {
            activity.updateDarkTheme(SharedHelper.getString(activity, "darktheme")!!)
        }
        activity.lifecycleScope.launch {
            activity.updateNightTheme(SharedHelper.getString(activity, "darktheme")!!)
        }
        try {

            // This runs on Dispatchers.IO. A null or empty "selectedlang" falls back to "en".
            activity.lifecycleScope.launch(
                Dispatchers.IO
            ) {
                val selectedLang = SharedHelper.getString(
                    activity,
                    "selectedlang"
                )
                if (selectedLang.isNullOrEmpty()
                ) {
                    activity.setAppLanguage(activity, "en")
                } else {
                    activity.setAppLanguage(activity, selectedLang)
                }
            }
        } catch (e: Exception) {
        }


        try {
            activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.black)
        } catch (e: Exception) {
            Log.i("ActivityName", "onViewBindingCreated: 455454   ")
        }
        // An empty "darktheme" is treated as a first launch: app state is reset and the theme is
        // set to follow the system.
        if (SharedHelper.getString(activity, "darktheme") == "") {
            Log.e("TAG", "onCreate: 54454545454    ")
            MainActivity.resetAppState(activity)
            SharedHelper.putString(activity, "darktheme", "system")
            // switch to the system theme
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        try {
            // An empty "firsttime3" also triggers resetAppState. This block never writes that key.
            var firsttimecount = SharedHelper.getString(activity, "firsttime3")!!
            if (firsttimecount.isEmpty()) {
                Log.i("TAG", "onCreate: 344345 665  done")
                MainActivity.resetAppState(activity)
            }
            activity.lifecycleScope.launch(
                Dispatchers.IO
            ) {
                var donce = SharedHelper.getString(
                    activity,
                    "selectedoption"
                )
                // These are first-run defaults: "digital" for the option and "0" for
                // "selectedTemp". The !! throws inside the coroutine if the stored value is null.
                if (donce!!.isEmpty()) {
                    SharedHelper.putString(activity, "selectedTemp", "0")
                    SharedHelper.putString(activity, "selectedoption", "digital")
                }
            }
        } catch (e: Exception) {
            Log.i("ActivityName", "onViewBindingCreated: 455454   ")
        }
        Log.e("ActivityName", "onViewBindingCreated: 3434 43434  ${activity.intent.hasExtra("yesClickStopWatch")}")
        if (activity.intent.hasExtra("yesClickStopWatch")) {
            val id = activity.intent.getStringExtra("yesClickStopWatch")
            Log.e("ActivityName", "onViewBindingCreated: 3434 43434  $id")
            // Only "timercomplete" marks the stopwatch repository as running. Any other value is
            // just logged.
            if (id == "timercomplete") {
                activity.stopWatchViewModel.stopWatchRepo.running = true

            }
        } else {
            Log.e(
                "ActivityName",
                "onViewBindingCreated: 3434 43434  23  ${activity.intent.hasExtra("yesClickStopWatch")}",
            )
        }

        try {
            val manager = AppUpdateManagerFactory.create(activity)
            activity.appUpdateManager = manager
            // Update info arrives asynchronously and is handled by TaskSuccessListener. Errors
            // from creating the manager are swallowed.
            val appUpdateInfoTask = manager.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(
                TaskSuccessListener(activity)
            )
        } catch (e: Exception) {
        }




        activity.lifecycleScope.launch {
            // This waits 300 ms before looking up the nav controller. The !! sits outside the try,
            // so a null binding or container fails this coroutine.
            delay(300)
            val navController = activity.binding?.navHostContainer?.findNavController()!!
            try {
                // Wrapping the controller in one ObjectRef means every callback below shares the
                // same reference.
                val navRef = kotlin.jvm.internal.Ref.ObjectRef<androidx.navigation.NavController>().apply { element = navController }
                // These lines replace the shared boolCallback slots in app.extensions with
                // handlers tied to this activity and controller.
                boolCallbackH = PermissionResultLambda(0, navRef, activity)
                boolCallbackB = ClickActionLambda(0, activity, navRef)
                boolCallbackC = LoadAdsThenSettingsCallback(activity, navRef)
                boolCallbackE = AdFailureOrSettingsCallback(activity, navRef)
                boolCallbackF = MultiActionCallback(0, activity, navRef)
                boolCallbackJ = CallbackDispatcher(navRef, 0)
                boolCallbackG = UiActionHandler(activity, 1)
                boolCallbackL = CallbackDispatcher2(activity, 0)

            } catch (e: Exception) {
            }
        }


    }
}
