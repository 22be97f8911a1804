/*
 * One function object performs a different UI action for each kind, so a single class can serve as
 * a Boolean callback, view click handlers, a relaunch after a language change and a native ad load
 * step. The constructor fixes target and kind, and every invoke casts target and value to the
 * types that kind expects, so a mismatched pair throws ClassCastException. The kinds write to
 * fragment views, SharedHelper keys, AppOpenManager's flags and the ad view model's loaded flag.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import nativead.NativeAdLoader
import app.ads2.StopWatchNativeCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import kotlin.jvm.internal.Ref.ObjectRef

class ViewActionHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any kind outside 0 to 5 falls to else; kind 0 needs a non-null Boolean value or its cast
        // throws.
        when (kind) {
            // value being passed to this other callback
            0 -> (target as (Boolean) -> Unit).invoke(value as Boolean)

            1 -> { // feedback e-mail
                val fragment = target as AppSettingFragment
                val view = value as View
                fragment.analyticsViewModel.logEvent("feedback", "feedback")
                val email = fragment.analyticsViewModel.adViewModel.feedbackEmail.value.orEmpty()
                // orEmpty turns a null email into an empty one, so a null email and an empty email
                // both take the toast branch.
                if (email.isNotEmpty()) {
                    val context = fragment.requireActivity()
                    val mEmail = email
                    val mSubject = fragment.getResources().getString(R.string.app_name)
                    // SENDTO with a mailto: data Uri limits the choice to email apps; the address
                    // goes in as an array, and any exception, including no email app, is
                    // swallowed.
                    try {
                        val selectorIntent = Intent("android.intent.action.SENDTO")
                        selectorIntent.putExtra("android.intent.extra.EMAIL", arrayOf(mEmail))
                        selectorIntent.setData(Uri.parse("mailto:"))
                        selectorIntent.putExtra("android.intent.extra.SUBJECT", mSubject)
                        context.startActivity(selectorIntent)
                    } catch (e: Exception) {
                    }
                } else {
                    fragment.requireActivity().showToast("Please Check Internet Connected")
                }
            }

            2 -> { // hides the night clock overlay and remembers it
                val fragment = target as CydaVioFragment
                val view = value as View
                // binding is nullable, so once the fragment's view is gone the hide is skipped,
                // but the key below is still written.
                fragment.binding?.cydaVioOverlay?.visibility = View.GONE
                SharedHelper.putString(fragment.requireContext(), "nightclockoverlay", "yes")
            }

            3 -> { // PreviewFragment changelang handler
                val fragment = target as PreviewFragment
                val activity = value as Activity
                // App-open ads are switched on only when billing is unavailable and off otherwise;
                // the flags live on AppOpenManager itself, so every reader sees the change.
                if (!fragment.clockViewModel.isBillingAvailable()) {
                    AppOpenManager.showAdsEnabled = true
                    AppOpenManager.loadAdsEnabled = true
                } else {
                    AppOpenManager.showAdsEnabled = false
                    AppOpenManager.loadAdsEnabled = false
                }
                // MainActivity is started with changelang set to "yes", and the current activity
                // is finished afterwards, so the relaunched screen replaces it instead of stacking
                // on top.
                val i = Intent(activity, MainActivity::class.java)
                i.putExtra("changelang", "yes")
                i.setFlags(65536 or 268435456)
                fragment.startActivity(i)
                activity.finish()
            }

            4 -> { // StopWatchFragment native ad
                val fragment = target as StopWatchFragment
                val activity = value as Activity
                val isBillingAvailable = fragment.offerViewModel.isBillingAvailable()
                // The ad slot is hidden when billing is available or the network is down; only the
                // opposite case may start a load.
                if (isBillingAvailable || !activity.isNetworkConnected()) {
                    fragment.binding?.adContainer?.visibility = View.GONE
                } else {
                    val adViewModel = fragment.analyticsViewModel.adViewModel
                    if (!adViewModel.stopWatchNativeLoaded) {
                        val remoteAdSettings = adViewModel.remoteAdSettings
                        if (remoteAdSettings != null) {
                            val homeNativeadConfig = remoteAdSettings.homeNativeadConfig
                            // show is compared with true, so a null show counts as off, the same
                            // as false.
                            if (homeNativeadConfig != null && homeNativeadConfig.show == true) {
                                homeNativeadConfig.show
                                Log.e("TAG", "loadAds: loadStopWatchNative Ad Call " )
                                adViewModel.activity?.let { a ->
                                    NativeAdLoader().apply {
                                        // The loaded flag is set before load runs, so later
                                        // invokes skip a second request; if adViewModel.activity
                                        // is null, nothing is set and a later invoke can try
                                        // again.
                                        adViewModel.stopWatchNativeLoaded = true
                                        adUnitId = a.resources.getString(R.string.homenative)
                                        listener = StopWatchNativeCallback(adViewModel)
                                        load(a, "stop watch")
                                    }
                                }
                            }
                        }
                    }
                }

            }

            5 -> { // value is the clicked view; dismisses the dialog held by the ref
                // The ref's element is read at click time, so a dialog stored in it after this
                // handler was built is the one dismissed; a null element is skipped.
                val f = target as ObjectRef<*>

                val f2 = value as View

                (f.element as AlertDialog?)?.dismiss()
            }

            else -> { // native ad load failure message
                // Here target must be a NativeAdLoader and value a String, or the casts throw
                // ClassCastException.
                val loader = target as NativeAdLoader
                val msg = value as String
                val exact = "Admob Failed: $msg"
            }
        }
    }
}
