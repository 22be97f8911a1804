/*
 * One function object serves four callbacks, chosen by kind, with first and second carrying the
 * objects each one needs. Kind 0 places a native ad in a LanguageFragment. Kind 1 reacts to an
 * activity result on a HomeFragment by launching OverlayPermissionHandler. Kind 2 hides or shows
 * NewHomeFragment's tabs. Kind 3 closes a dialog and opens the app's system details page from a
 * SetAlarmFragment. The casts of first, second and the argument must match the kind, or they throw
 * ClassCastException.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.extensions.populateNativeAdView
import app.extensions.showSystemBars
import app.onboarding.OnBoardingAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.OverlayPermissionHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The order of first and second differs by kind. Kinds 0 and 2 take the activity first, while
 * kinds 1 and 3 take the fragment second.
 */
class MultiDispatchCallback (private val kind: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val activity = first as Activity
                val languageFragment = second as LanguageFragment
                // A null ad skips the whole block, so the shimmer stays visible and no view is
                // added.
                val ad = it as NativeAd?

                ad?.let {
                    // Inflate a view for the AdView
                    val adView = LayoutInflater.from(activity)
                        .inflate(R.layout.native_lang_populate_layout, null) as NativeAdView

                    // Populate the AdView with the Native Ad details
                    populateNativeAdView(it, adView)

                    // Add the populated AdView to the contentFrame
                    languageFragment.binding?.contentFrame?.addView(adView)
                    // The shimmer is hidden only after the ad view is added. With a null binding,
                    // both steps are skipped.
                    languageFragment.binding?.shimmerLayout?.visibility = View.GONE
                }
            }

            1 -> {
                val fragment = first as HomeFragment
                val result = second as ActivityResult
                // The overlay permission and the result code and data are only logged.
                // OverlayPermissionHandler gets just the fragment.
                val canDrawOverlays = Settings.canDrawOverlays(fragment.requireContext())
                Log.e(
                    fragment.logTag,
                    "45664545454565454  :   ${result.resultCode}  ${result.data}  $canDrawOverlays"
                )
                // OverlayPermissionHandler is passed as the coroutine block itself and runs on the
                // main dispatcher in the fragment's lifecycle scope.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = OverlayPermissionHandler(fragment))
            }

            2 -> {
                val fragment = second as NewHomeFragment
                // The activity may be null. It is used only to show the system bars, and the safe
                // call skips that.
                val activity = first as Activity?
                val value = it as Boolean

                // A true argument hides the tabs. False shows the tabs and the system bars again.
                // A null argument makes the Boolean cast throw.
                if (value) {
                    Log.e("ActivityName", "onViewCreated: 456545  true  ")
                    fragment.binding.tabLayout?.visibility = View.GONE
                } else {
                    Log.e("ActivityName", "onViewCreated: 456545  ")
                    fragment.binding.tabLayout?.visibility = View.VISIBLE
                    activity?.showSystemBars()
                }
            }

            3 -> {
                // The element may be null or not yet set, and the safe call on the dismiss below
                // then does nothing.
                val dialogRef = first as Ref.ObjectRef<Any?>
                val fragment = second as SetAlarmFragment
                (dialogRef.element as AlertDialog?)?.dismiss()
                // With a package name such as "com.example.app", the URI is
                // "package:com.example.app". If the fragment has no activity, it becomes
                // "package:null", and the startActivity below is skipped.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.activity?.packageName)
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The settings page is started as a new task from the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.activity?.startActivity(intent)
            }

            else -> {
                first as OnBoardingAdapter
            }
        }

    }

    /**
     * This secondary constructor reorders its arguments for kind 2: the activity goes into first
     * and the fragment into second, matching that branch's casts.
     */
    constructor(fragment: NewHomeFragment, activity: Activity?) : this(2, activity, fragment)
}
